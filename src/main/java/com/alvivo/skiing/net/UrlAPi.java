/*
 * Holds the server base address and the relative endpoint paths that the app's network calls use.
 * A request address is formed by joining BASE_URL with one of the path constants, as the
 * member-creation screen does for image upload. Every member is public static and not final, so
 * any code can reassign one at runtime, and each request built after that uses the new value. The
 * constants carry no logic, and the trailing comments give each endpoint's purpose.
 */
package com.alvivo.skiing.net;

/**
 * 接口地址存放类
 */

public class UrlAPi {
    public static String BASE_URL = "http://203.0.113.10/api/";
    public static String wscURl = "203.0.113.10/api/";
    /**
     * Each value from here on is only a path with no host, and it becomes a usable address only
     * once appended to BASE_URL.
     */
    public static String SEND_CODE = "common/sms/send";//发送短信
    public static String REGIST = "user/register/phone";//注册
    public static String TOKEVLOGIN = "user/login/token";//token登陆
    public static String LOGIN = "user/login/local";//密码登陆
    public static String INFOS = "common/region/infos";//获取城市列表
    public static String COACH_LIST = "service/monomer/infos";//获取教练列表
    public static String COACH_INFO = "service/monomer/coachinfo";//教练详情
    public static String COACH_GLORY = "service/monomer/monomerinfo";//教练荣誉
    public static String COACH_CANNOTDATE = "service/monomer/coachtime";//教练不可用时间
    public static String TAKEORDER_AREA = "service/monomer/sites";//私教预约区域
    public static String MINEMEMBER_LIST = "user/member/list";//我的成员列表
    public static String DELETEMEMBER = "user/member/delete";//删除成员
    public static String ADDMEMBER = "user/member/create";//增加成员
    public static String EDITMEMBER = "user/member/update";//更新成员
    public static String UPDATE_IMAGE = "common/upload/image";//上传图片
    public static String TAKEORDER = "user/recerve/monomer";//私教预约
    public static String PAYMENT = "user/pay/sponsor";// 支付
    public static String COACHRANK_LIST = "common/region/ranklist";//获取教练排行榜
    public static String SEARCHANDSIFT = "service/monomer/search";//搜索和筛选
    public static String SEASONCARDLIST = "service/card/list";//季卡列表
    public static String SEASONDETAIL = "service/card/details";// 季卡 详情
    public static String SEASONCARDPRICE = "service/card/price";//季卡 金额
    public static String SEASONCARDORDERCREAT = "user/card/order/generate";//  季卡 生成订单
    public static String GROUPINFO = "service/group/infos";//集团课列表
    public static String GROUPINFODETAIL = "service/group/groupinfo ";//集团课详情信息
    public static String GROUPAGENDA = "service/group/groupAgenda";//集团课上课列表
    public static String USERCARDLIST = "user/card/list";//用户名下拥有的季卡
    public static String USERTASKINFO = "user/task/info";//用户任务信息
    public static String UNPADIORDER = "user/task/tasks";//查询用户是否有未支付订单
    public static String RECERVEGROUP = "user/recerve/group";//集团预约
    public static String TASKGETORDER = "user/task/getorder";//通过订单ID获取订单信息
    public static String BASEUSERINFO = "user/base/info";//用户主页信息
    public static String TRANFERCARD = "user/card/transfer";//转让卡（active:0不激活转让；1激活转让）
    public static String ACTIVATECARD = "user/card/activate";//激活季卡
    public static String WECHATLOGIN = "user/login/wechat";//微信登录
    public static String CANCALORDER = "user/task/unsubscribe";//取消订单
    public static String ARCHIVESINFO = "service/archives/info";//用户档案
    public static String INSCOLLECT = "user/collect/ins";//推荐教练、关注教练
    public static String DELCOLLECTINS = "user/collect/del";//取消推荐
    public static String COLLECTION = "user/collect/getbase";//判断是否收藏
    public static String COLLECTIONLIST = "user/collect/infos";//收藏列表
    public static String COLLECTCOACHINFO = "user/collect/coachinfo";//收藏的教练列表
    public static String USERCARDDETAIL = "user/card/details";//季卡详情
    public static String ARCHIVES = "service/archives/list";//能力档案（私教、集体课2个参数不能同时为空）
    public static String RECERVECARDTIME = "user/recerve/card/date";//预约季卡的时候预约的开始时间
    public static String SEASONCARDRECERVE = "user/recerve/card";//季卡预约
    /**
     * SEASONCARDRECERVE and SEASONCARDRECERVES share a comment but are distinct paths, card versus
     * cards, so callers must pick the right constant by name.
     */
    public static String SEASONCARDRECERVES = "user/recerve/cards";// 季卡预约
    public static String GETUSERMEMBERINFO = "user/member/get";//查询单个预约人的信息
    public static String COACHEVALUATE = "service/monomer/evaluateinfo";//教练评价（翻页）
    public static String CAMPEVALUATE = "service/group/evaluateinfo";//营地评价信息（翻页）
    public static String FEEDBACK = "/user/feedback/info";//意见反馈
    public static String EVALUATE = "user/evaluate/service";//提交维修或评价（pattern:0维修；1评价）
    public static String ARCHIVESINFOVIDEO = "service/archives/infos";//能力档案（带图片）
    public static String CARDRECEIVE = "user/card/receive";//领取赠送的卡
    public static String LOGOUT = "user/logout/single";
    public static String EXCHANGE = "user/coupon/exchange";//卡券兑换
    public static String GETALLCOUPON = "user/coupon/getAll";//查卡券
    public static String REGIONSITES = "common/region/sites";//获取雪场区域
    public static String COUPONCARD = "user/coupon/card";//获取当前地区赠送的季卡
    public static String ALONEINFO = "service/alone/aloneinfo";//自助取板列表信息
    public static String ALONECANNOTTIME = "service/alone/alonetime";//自助取板不可预约时间
    public static String ALONEEVALUATEINFO = "service/alone/evaluateinfo";//自助取板评价信息（只展示前三条）
    public static String ALONESITES = "service/alone/sites";//自助取板区域
    public static String RECERVEALONE = "user/recerve/alone";//提交自助取板订单
    public static String FINDPASSWIRDBYCODE = "user/register/retrieve";
    /**
     * These constants use top-level segments such as version and video rather than the user,
     * service or common prefixes used by the rest.
     */
    public static String TOUPDATA = "version/history";//版本号
    public static String VIDEOLIST = "video/list";//获取视屏列表
    public static String VIDEODETAILS = "/video/get";//获取视屏详情
    public static String NATIONAL = "/service/group/national";//全国集团课列表
    public static String WINTER = "user/recerve/winter";//冬令营预约
    /**
     * WINTER and WINTERS, like the two season-card booking paths, differ only by a trailing s and
     * point to separate endpoints.
     */
    public static String WINTERS = "user/recerve/winters";//冬令营预约

    public static String MESSAGETYPE = "user/message/category";//消息类型
    public static String MESSAGELIST = "user/message/list";//消息列表
    public static String COUPONSIMULATION = "user/coupon/simulation";//是否模拟兑换
    public static String COUPONWINTER = "user/coupon/wintergroup";//冬令营卡券兑换
    public static String PAYTEST = "analogy/pay/payment";//模拟支付



    public static String BANNER = "service/home/banner";//首页轮播
    public static String STORELIST = "service/home/storelist";//门店列表
    public static String STOREDETAILS = "service/home/storeinfo";//门店详情
    public static String SERVICEITEMS = "service/home/storegoods";//服务项目
    public static String MENULIIST = "service/menu/list";//服务项目--(列表)
    public static String LORELIST = "service/home/lore/list";//资讯列表
    public static String LOREDETAILS = "service/home/lore/details";//资讯详情


    /**
     * A second set of video endpoints sits under service/video and user/discuss, apart from
     * VIDEOLIST and VIDEODETAILS, which use the video prefix.
     */
    public static String VIDEOCATE = "service/video/category";//视频分类
    public static String NEWVIDEOlIST = "service/video/catalogue";//视频列表
    public static String NEWVIDEODETAILS = "service/video/info";//视频详情
    public static String DISCUSS = "user/discuss/video";//讨论
    public static String DELEVALUATE = "user/discuss/video/delete"; //删除评论
    public static String REPLY = "user/discuss/video/reply"; //回复评论


    public static String MESSAGEDETAILS = "user/message/details";//通知详情
}

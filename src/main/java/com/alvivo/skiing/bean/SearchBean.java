/*
 * Holds the state of a search filter: text values used when building the request, and the matching
 * selections as Integer lists and a Set. Getters and setters store and return the same collection
 * objects, and clear resets the whole filter at once.
 */
package com.alvivo.skiing.bean;

import java.util.List;
import java.util.Set;

/**
 * desc : 用来记录搜索的实体类
 */

public class SearchBean {

    /**
     * 其他的筛选条件
     **/
    private String condition;//请求的时候使用
    private List<String> conditionSel;//选中的筛选条件
    private String name;//场地名称
    private String sex;//性别
    private String time;//时间
    /**
     * rankid holds the ids for the request while rankSel holds the chosen ranks.
     */
    private List<String> rankid;//等级ID
    private List<Integer> timeSel;//选中的时间
    private List<Integer> sexSel;//选中的性别
    /**
     * A Set, so selecting the same rank twice keeps one entry.
     */
    private Set<Integer> rankSel;//选中的等级

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public List<String> getConditionSel() {
        return conditionSel;
    }

    public void setConditionSel(List<String> conditionSel) {
        this.conditionSel = conditionSel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getRankid() {
        return rankid;
    }

    public void setRankid(List<String> rankid) {
        this.rankid = rankid;
    }

    public List<Integer> getTimeSel() {
        return timeSel;
    }

    public void setTimeSel(List<Integer> timeSel) {
        this.timeSel = timeSel;
    }

    public List<Integer> getSexSel() {
        return sexSel;
    }

    public void setSexSel(List<Integer> sexSel) {
        this.sexSel = sexSel;
    }

    public Set<Integer> getRankSel() {
        return rankSel;
    }

    public void setRankSel(Set<Integer> rankSel) {
        this.rankSel = rankSel;
    }

    /**
     * 一键清空
     */
    public void clear() {
        // Strings reset to empty rather than null, so getters still return non-null text after
        // clearing.
        this.setName("");
        this.setSex("");
        this.setTime("");
        this.setCondition("");
        // Lists are emptied in place, not replaced, so any other holder of the same list object
        // sees it empty too; null lists stay null.
        if (timeSel != null)
            timeSel.clear();
        if (sexSel != null)
            sexSel.clear();
        if (rankid != null)
            rankid.clear();
        if (rankSel != null)
            rankSel.clear();
        if (conditionSel != null)
            conditionSel.clear();
    }
}

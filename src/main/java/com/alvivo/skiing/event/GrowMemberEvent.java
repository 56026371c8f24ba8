/*
 * Carries one MemberBean.Data object from the constructor into a public field.
 */
package com.alvivo.skiing.event;

import com.alvivo.skiing.bean.MemberBean;

/**
 * 修改成长值
 */

public class GrowMemberEvent {
    public MemberBean.Data data;

    public GrowMemberEvent(MemberBean.Data data) {
        this.data = data;
    }
}

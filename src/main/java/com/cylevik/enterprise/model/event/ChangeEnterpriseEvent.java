/*
 * Carries the chosen SelectEnterprise in a public, non-final field set by the constructor, so any
 * holder of the event can read or replace it.
 */
package com.cylevik.enterprise.model.event;

import com.cylevik.enterprise.model.bean.SelectEnterprise;

//切换企业
public class ChangeEnterpriseEvent {
    public SelectEnterprise selectEnterprise;

    public ChangeEnterpriseEvent(SelectEnterprise selectEnterprise) {
        this.selectEnterprise = selectEnterprise;
    }
}

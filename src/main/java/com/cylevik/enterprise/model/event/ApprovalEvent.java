package com.cylevik.enterprise.model.event;

//审批
public class ApprovalEvent {
}

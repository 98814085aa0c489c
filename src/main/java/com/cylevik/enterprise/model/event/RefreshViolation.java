package com.cylevik.enterprise.model.event;

//刷新违章
public class RefreshViolation {
}

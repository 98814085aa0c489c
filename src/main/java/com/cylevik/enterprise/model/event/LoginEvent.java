package com.cylevik.enterprise.model.event;

//登录
public class LoginEvent {
}

package com.cylevik.enterprise.model.event;

//撤销
public class CancleEvent {
}

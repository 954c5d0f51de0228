package com.zennerel.client.bean;

/** A data object the screens of the client load. */
public class BaseEntity {
}

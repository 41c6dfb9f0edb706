package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK, which Maven Central does not serve: the entity a share reports.
 */
public class SocializeEntity {
}

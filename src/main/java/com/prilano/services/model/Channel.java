package com.prilano.services.model;

/**
 * One channel entry in Channels' output. It has no fields yet: the project reads none.
 */
public class Channel {

}

package com.prilano.services.model;

/**
 * One banner entry in Banners' output. It has no fields yet: the project reads none.
 */
public class Banner {

}

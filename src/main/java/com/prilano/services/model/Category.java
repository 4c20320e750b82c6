package com.prilano.services.model;

/**
 * One category entry in Categories' output. It has no fields yet: the project reads none.
 */
public class Category {

}

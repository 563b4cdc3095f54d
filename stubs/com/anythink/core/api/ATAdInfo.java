package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK (served by no registry): the shown ad's info, empty here. */
public class ATAdInfo {
}

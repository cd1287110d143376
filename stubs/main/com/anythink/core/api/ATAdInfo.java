/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry reached here serves: only the
 * members that the project calls or overrides, with plain behaviour. Not the vendor's code.
 */
package com.anythink.core.api;

/**
 * Empty here, unlike the SDK's, which describes the filled ad.
 */
public class ATAdInfo {
}

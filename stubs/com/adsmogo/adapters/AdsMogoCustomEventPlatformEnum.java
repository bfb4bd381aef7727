// Stand-in for the ad SDK: the custom ad platforms; this project uses none.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}

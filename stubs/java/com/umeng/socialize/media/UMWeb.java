/*
 * Stand-in for the Umeng share SDK (not served): a web page to share. The app never makes one,
 * so it holds nothing.
 */
package com.umeng.socialize.media;

public class UMWeb {
}

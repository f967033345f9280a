/*
 * Stand-in for the kwad ad SDK's base class com.kwad.sdk.commercial.c.a_2 (ad SDKs are not
 * fetched): the base of its JSON-marked data classes. com.kwad.sdk.utils.b.a_2 calls nothing of
 * it, so it declares nothing.
 */
package com.kwad.sdk.commercial.c;

public class a_2 {
}

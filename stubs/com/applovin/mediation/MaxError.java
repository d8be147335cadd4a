// Stand-in for com.applovin.mediation.MaxError: the error type of the failure callbacks (the app reads nothing
// from it; the stand-in never fails).
package com.applovin.mediation;

public interface MaxError {
}

// Stand-in for the stepper library's verification error, the argument of the listener's error callback.
package com.stepstone.stepper;

/**
 * Carries no message here; the library's VerificationError holds one, read with getErrorMessage.
 */
public class VerificationError {
}

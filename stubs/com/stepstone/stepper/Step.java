// Stand-in for the stepper library's step interface: a step is a Fragment implementing it.
package com.stepstone.stepper;

/**
 * Empty here; the library's Step declares verifyStep, onSelected and onError.
 */
public interface Step {
}

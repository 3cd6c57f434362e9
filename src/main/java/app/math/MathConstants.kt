/*
 * Computes double-precision constants once, when the object is first loaded, and @JvmField exposes
 * them to Java as plain static fields.
 */
package app.math

import kotlin.math.ln
import kotlin.math.sqrt
import kotlin.math.ulp

/**
 * Precomputed math constants.
 */
object MathConstants {
	@JvmField
	val LN2: Double = ln(2.0)
	/**
	 * One ulp of 1.0, which is 2^-52, about 2.22e-16.
	 */
	@JvmField
	val EPSILON: Double = 1.0.ulp
	@JvmField
	val SQRT_EPSILON: Double = sqrt(EPSILON)
	@JvmField
	val SQRT_SQRT_EPSILON: Double = sqrt(SQRT_EPSILON)
	/**
	 * The inverses read the square roots above, so they must stay declared after them.
	 */
	@JvmField
	val INV_SQRT_EPSILON: Double = 1 / SQRT_EPSILON
	@JvmField
	val INV_SQRT_SQRT_EPSILON: Double = 1 / SQRT_SQRT_EPSILON

}

package com.google.android.gms.b;

/**
 * One round over a shared f. The outcome is left in the fields of that f; the arrays are not read.
 */
interface h {
	void ˏﹶ(byte[] in, byte[] out);
}

/*
 * Checks the k and s rounds against fixed results. Each round runs once on a fresh f filled from
 * fill(1). Every int field is then packed into bytes and hashed with SHA-256, and the hash is
 * compared with a stored hex digest. A third test checks that bit 0 of every field after a round
 * depends only on bit 0 of the fields before it.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;

public class RoundsTest {

	/**
	 * fill and digest both walk this one array, so a field's seed index and its place in the
	 * hashed bytes match.
	 */
	private static final Field[] FIELDS = f.class.getDeclaredFields();

	/** SHA-256 of every field after one round on fill(1), as the first commit's k and s give it. */
	private static final String K_RESULT =
			"47a863f12131e658b136e9c57efb2930ccc8530f54106fdfb05bc4927ef3f710";
	private static final String S_RESULT =
			"7f67e2c40fab98369d470d78a0f8900ec43a956ef4b37040695aab93e3212785";

	private static f fill(int seed) throws IllegalAccessException {
		f state = new f();
		for (int i = 0; i < FIELDS.length; i++) {
			// Field i gets (i + seed) times the constant, wrapping in int arithmetic; with seed 1,
			// field 0 gets the constant itself and field 1 gets twice it mod 2^32.
			FIELDS[i].setInt(state, (i + seed) * 0x9E3779B9);
		}
		return state;
	}

	private static String digest(f state) throws Exception {
		// Four bytes per field, written big-endian by ByteBuffer's default order.
		ByteBuffer fields = ByteBuffer.allocate(4 * FIELDS.length);
		for (Field field : FIELDS) {
			fields.putInt(field.getInt(state));
		}
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(fields.array()));
	}

	private static String afterOneRound(Function<f, h> round) throws Exception {
		f state = fill(1);
		round.apply(state).ˏﹶ(null, null);
		return digest(state);
	}

	@Test
	public void roundKGivesTheKnownState() throws Exception {
		assertEquals(K_RESULT, afterOneRound(k::new));
	}

	@Test
	public void roundSGivesTheKnownState() throws Exception {
		assertEquals(S_RESULT, afterOneRound(s::new));
	}

	@Test
	public void eachBitIsComputedOnItsOwn() throws Exception {
		for (Function<f, h> round : List.<Function<f, h>>of(k::new, s::new)) {
			f a = fill(1);
			f b = fill(2);
			f mixed = new f();
			for (Field field : FIELDS) {
				// mixed takes bit 0 from a and the upper 31 bits from b, so the two states agree
				// only in their lowest bits.
				field.setInt(mixed, (field.getInt(a) & 1) | (field.getInt(b) & ~1));
			}
			round.apply(a).ˏﹶ(null, null);
			round.apply(mixed).ˏﹶ(null, null);
			for (Field field : FIELDS) {
				// The field name is the failure message, which points at the field whose bit 0 was
				// changed by higher bits.
				assertEquals(field.getName(), field.getInt(a) & 1, field.getInt(mixed) & 1);
			}
		}
	}
}

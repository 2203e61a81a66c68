package com.google.android.gms.b;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Example caller: fills every field of one f from the integers given (in field order, repeating
 * them), runs k and then s on it through h, and prints every field in hex after each round.
 */
public class RoundsExample {

	public static void main(String[] args) throws IllegalAccessException {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		if (args.length == 0) {
			out.println("usage: java -cp target/classes:target/test-classes com.google.android.gms.b.RoundsExample INT [INT ...]");
			System.exit(2);
		}
		Field[] fields = f.class.getDeclaredFields();
		f state = new f();
		for (int i = 0; i < fields.length; i++) {
			fields[i].setInt(state, Integer.parseInt(args[i % args.length]));
		}
		h[] rounds = {new k(state), new s(state)};
		for (h round : rounds) {
			round.ˏﹶ(null, null);
			out.println("after " + round.getClass().getSimpleName() + ":");
			for (Field field : fields) {
				out.printf("%s=%08x%n", field.getName(), field.getInt(state));
			}
		}
	}
}

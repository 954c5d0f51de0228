package com.zennerel.stub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/** The server's pictures: a small PNG of one colour, chosen by the picture's name. */
class Images {
	private static final int SIZE = 64;

	static byte[] png(String name) throws IOException {
		int rgb = java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw, new Deflater(9))) {
			for (int y = 0; y < SIZE; y++) {
				deflate.write(0);
				for (int x = 0; x < SIZE; x++) {
					deflate.write(rgb >> 16);
					deflate.write(rgb >> 8);
					deflate.write(rgb);
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(SIZE);
		h.writeInt(SIZE);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		out.writeInt(data.length);
		byte[] typeBytes = type.getBytes("US-ASCII");
		out.write(typeBytes);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeInt((int) crc.getValue());
	}
}

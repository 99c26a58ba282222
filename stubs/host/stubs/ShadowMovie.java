/*
 * Stand-in for the platform's GIF renderer, which Robolectric lacks (its Movie.decodeStream gives
 * null): a shadow of android.graphics.Movie that reads the GIF's own bytes for its size (header)
 * and duration (frame delays), and draws the movie's area in the GIF's background colour whatever
 * the time. It decodes no pixels.
 */
package stubs;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;

@Implements(Movie.class)
public class ShadowMovie {

	int width, height, duration, background;

	@Implementation
	protected static Movie decodeStream(InputStream is) throws IOException {
		byte[] b = is.readAllBytes();
		if (b.length < 13 || !new String(b, 0, 3, "ISO-8859-1").equals("GIF"))
			return null;
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		ShadowMovie shadow = Shadow.extract(movie);
		shadow.width = u16(b, 6);
		shadow.height = u16(b, 8);
		int pos = 13;
		if ((b[10] & 0x80) != 0) {
			int bg = 13 + 3 * (b[11] & 0xff);
			shadow.background = 0xff000000 | (b[bg] & 0xff) << 16 | (b[bg + 1] & 0xff) << 8 | (b[bg + 2] & 0xff);
			pos += 3 << ((b[10] & 7) + 1);
		}
		while (pos < b.length && b[pos] != 0x3B) {
			if (b[pos] == 0x21) { // extension: a graphic control block holds the frame's delay in 1/100 s
				if ((b[pos + 1] & 0xff) == 0xF9)
					shadow.duration += 10 * u16(b, pos + 4);
				pos = skipBlocks(b, pos + 2);
			} else if (b[pos] == 0x2C) { // image: descriptor, local colour table, LZW size, data
				int packed = b[pos + 9];
				pos += 10 + ((packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0);
				pos = skipBlocks(b, pos + 1);
			} else {
				return null;
			}
		}
		return movie;
	}

	static int u16(byte[] b, int pos) {
		return (b[pos] & 0xff) | (b[pos + 1] & 0xff) << 8;
	}

	static int skipBlocks(byte[] b, int pos) {
		while (b[pos] != 0)
			pos += (b[pos] & 0xff) + 1;
		return pos + 1;
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		Paint paint = new Paint();
		paint.setColor(background);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}
}

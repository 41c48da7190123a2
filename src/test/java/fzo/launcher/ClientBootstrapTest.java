/*
 * Runs the launcher's main with a player name and session, then checks that the window titled with
 * that name ends up with the packaged icon, and that a failure inside the game reaches the caller
 * as its own exception type.
 */
package fzo.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ClientBootstrapTest {
    /**
     * Reads every pixel row by row into one array, so two images compare equal only when their
     * sizes and all ARGB values match.
     */
    private static int[] pixels(BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    public void startsGameAndGivesItsWindowTheIcon() throws Throwable {
        ClientBootstrap.main(new String[]{"alice", "s3ss10n"});
        Frame window = null;
        // The window is picked by its title, the player name; if no frame matches, window stays
        // null and the loop below throws.
        for (Frame frame : Frame.getFrames()) {
            if ("alice".equals(frame.getTitle())) {
                window = frame;
            }
        }
        try {
            // The icon may be set after main returns, so this polls up to 30 times at 100 ms,
            // about three seconds, before asserting.
            for (int i = 0; i < 30 && window.getIconImages().isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(1, window.getIconImages().size());
            assertArrayEquals(pixels(ImageIO.read(getClass().getResource("/neuro-cube.png"))),
                    pixels((BufferedImage) window.getIconImages().get(0)));
        } finally {
            // Disposing in finally closes the window even when an assertion fails.
            window.dispose();
        }
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void rethrowsGameFailureAsItself() throws Throwable {
        // With no player name the game itself fails.
        ClientBootstrap.main(new String[0]);
    }
}

/*
 * Loads a classpath PNG icon, keeps a Swing timer applying it to open windows, then calls the game
 * client's static main reflectively with the launcher's arguments. Icon failures are only logged,
 * so the client still starts. If the launch throws, the timer is stopped and the error rethrown,
 * with reflective wrapping removed.
 */
package fzo.launcher;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.swing.Timer;

public final class ClientBootstrap {
    private ClientBootstrap() { }

    public static void main(final String[] args) throws Throwable {
        // Stays null if icon loading fails, so both catch blocks check it before stopping.
        Timer iconTimer = null;

        try {
            InputStream iconStream =
                    ClientBootstrap.class.getResourceAsStream("/neuro-cube.png");

            if (iconStream == null) {
                throw new IllegalStateException("Missing game icon");
            }

            BufferedImage icon;
            try {
                icon = ImageIO.read(iconStream);
            } finally {
                iconStream.close();
            }

            // ImageIO.read returns null when no installed reader recognizes the data.
            if (icon == null) {
                throw new IllegalStateException("Invalid game icon");
            }

            // Once a second, apply the icon to any displayable window that lacks it.
            iconTimer = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length; i++) {
                        Window window = windows[i];

                        // The contains check skips windows already holding this icon, so icons are
                        // not reset every tick.
                        if (window.isDisplayable()
                                && !window.getIconImages().contains(icon)) {
                            window.setIconImages(Collections.singletonList(icon));
                        }
                    }
                }
            });

            iconTimer.start();
        } catch (Exception exception) {
            // Any icon error is only reported, and launching continues without an icon.
            System.err.println("FZO game icon unavailable: " + exception.toString());
        }

        // Start the game client through reflection.
        try {
            Class<?> minecraftType = Class.forName("net.minecraft.client.Minecraft");
            Method mainMethod = minecraftType.getMethod("main", new Class[]{String[].class});
            // The receiver is null because main is static, and args is wrapped so it arrives as
            // one String[] argument.
            mainMethod.invoke(null, new Object[]{args});
        } catch (InvocationTargetException exception) {
            if (iconTimer != null) {
                iconTimer.stop();
            }
            // Rethrows the client's own exception instead of the reflective wrapper.
            throw exception.getCause();
        } catch (Throwable throwable) {
            if (iconTimer != null) {
                iconTimer.stop();
            }
            throw throwable;
        }
    }
}

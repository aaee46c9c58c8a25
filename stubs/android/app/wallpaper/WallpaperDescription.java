// Empty stand-in for the SDK 36 class that Robolectric's wallpaper shadow names and SDK 35 lacks.
package android.app.wallpaper;

public class WallpaperDescription
{
}

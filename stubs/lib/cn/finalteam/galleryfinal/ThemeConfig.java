// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal, not served by any registry): only the members this app calls.
package cn.finalteam.galleryfinal;

/** Colours of the library's own screens; the platform picker used here has its own. */
public class ThemeConfig {
    ThemeConfig() {
    }

    public static class Builder {
        public Builder setIconBack(int iconRes) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setFabNornalColor(int color) {
            return this;
        }

        public Builder setFabPressedColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}

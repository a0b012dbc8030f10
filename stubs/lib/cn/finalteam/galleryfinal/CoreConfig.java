// Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal, not served by any registry): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final FunctionConfig functionConfig;

    CoreConfig(Context context, ImageLoader imageLoader, FunctionConfig functionConfig) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.functionConfig = functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private FunctionConfig functionConfig;

        /**
         * The theme argument is dropped in this stub, while GalleryFinal's builder keeps it for
         * its picker screens.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            this.context = context;
            this.imageLoader = imageLoader;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context, imageLoader, functionConfig);
        }
    }
}

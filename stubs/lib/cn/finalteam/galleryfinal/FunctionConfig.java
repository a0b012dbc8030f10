// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal, not served by any registry): only the members this app calls.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    final int maxSize;
    final boolean enableCamera;

    FunctionConfig(int maxSize, boolean enableCamera) {
        this.maxSize = maxSize;
        this.enableCamera = enableCamera;
    }

    public static class Builder {
        private int maxSize = 1;
        private boolean enableCamera;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        /**
         * setEnablePreview, setEnableEdit and setEnableCrop ignore their flag in this stub,
         * whereas GalleryFinal's builder stores them to switch those picker features on.
         */
        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(maxSize, enableCamera);
        }
    }
}

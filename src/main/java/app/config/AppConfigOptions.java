/*
 * Holds an ApiInvoker and an async-task flag and is produced only through the nested builder: call
 * the chained setters, then build. build copies the builder's values into a new instance, so later
 * builder changes do not affect options already built.
 */
package app.config;

import app.module.callback.ApiInvoker;

public final class AppConfigOptions {

    private ApiInvoker listener;
    private boolean asyncTaskEnabled;

    private AppConfigOptions(AppConfigOptionsBuilder builder) {
        this.listener = AppConfigOptionsBuilder.getListener(builder);
        this.asyncTaskEnabled = AppConfigOptionsBuilder.isEnabled(builder);
    }

    public final ApiInvoker getListener() {
        return this.listener;
    }

    public final boolean isEnabled() {
        return this.asyncTaskEnabled;
    }

    public static final class AppConfigOptionsBuilder {

        private ApiInvoker listener;
        /**
         * Stays false unless setEnabled is called; the listener likewise stays null unless
         * setListener is used.
         */
        private boolean asyncTaskEnabled = false;

        /**
         * These static readers exist so the private outer constructor can copy the builder's
         * private fields.
         */
        public static ApiInvoker getListener(AppConfigOptionsBuilder builder) {
            return builder.listener;
        }

        public static boolean isEnabled(AppConfigOptionsBuilder builder) {
            return builder.asyncTaskEnabled;
        }

        public final AppConfigOptionsBuilder setListener(ApiInvoker listener) {
            this.listener = listener;
            return this;
        }

        public final AppConfigOptionsBuilder setEnabled(boolean isEnabled) {
            this.asyncTaskEnabled = isEnabled;
            return this;
        }

        public final AppConfigOptions build() {
            return new AppConfigOptions(this);
        }
    }

}

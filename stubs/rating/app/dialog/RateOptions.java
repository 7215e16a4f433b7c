// Stand-in for the app-rating helper library (rating.app.dialog): RateOptions, the options a rating
// request is made with; the defaults are all that the app uses.
package rating.app.dialog;

public class RateOptions {
}

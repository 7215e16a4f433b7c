/*
 * A factory whose createHolder supplies a BannerViewHolder of the bound type VH.
 */
package app.lib.util.banner;

/** Makes the holder that draws one page of an MTBannerView. */
public interface HolderCreator<VH extends BannerViewHolder> {
    VH createHolder();
}

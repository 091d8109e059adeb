/*
 * Glide request listener for the programme logo load that does no work on either outcome. Both
 * callbacks return false, so Glide goes on with its default handling.
 */
package app.listeners;

import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

public class PEOProgrammeLogoImageListener implements com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> {

    /**
     * The activity argument is not kept.
     */
    public PEOProgrammeLogoImageListener(PEOProgrammeDetailActivity peoProgrammeDetailActivity) {
    }

    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
        String link = (String) model;
        // Returning false lets Glide go on to report the failure to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        com.bumptech.glide.load.resource.drawable.GlideDrawable imgResource = (com.bumptech.glide.load.resource.drawable.GlideDrawable) resource;
        String link = (String) model;
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false;
    }
}

/*
 * Glide request listener for PEOProgrammeDetailActivity images that takes no action of its own.
 * The activity passed to the constructor is not kept.
 */
package app.listeners;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvirio.selfcare.PEOProgrammeDetailActivity;

public class PEOProgrammeImageListener implements RequestListener<String, GlideDrawable> {

    public PEOProgrammeImageListener(PEOProgrammeDetailActivity a) {
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        String msg = (String) model;
        // Returning false lets Glide run its default failure handling, such as showing any error
        // drawable set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // The resource is cast to GlideDrawable, so any other resource type throws ClassCastException.
        GlideDrawable bitmap = (GlideDrawable) resource;
        String msg = (String) model;
        // Returning false lets Glide put the loaded drawable into the target as usual.
        return false;
    }
}

/*
 * Conductor change handler that animates between controllers with shared elements matched by
 * transition name. configureSharedElements registers and waits on the names given to the
 * constructor. The names are saved to and restored from a Bundle under one key, so the handler
 * still works when it is recreated through the no-argument constructor. On push, entering views
 * slide up from the bottom; on pop, they fade in. Leaving views fade out either way, and shared
 * elements animate their bounds, clip and transform together.
 */
package mobi.telvonia.demo.controllers.stamps.list.transition;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.changehandler.SharedElementTransitionChangeHandler;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CampaignTransitionHandler extends SharedElementTransitionChangeHandler
{
    /**
     * Filled by the constructor or by restoreFromBundle, and written out whole by saveToBundle.
     */
    private final ArrayList<String> sharedElementNames = new ArrayList<>();

    // Needed so the handler can be re-created from a saved bundle
    public CampaignTransitionHandler()
    {
    }

    public CampaignTransitionHandler( List<String> shared )
    {
        sharedElementNames.addAll( shared );
    }

    @Override
    public void configureSharedElements( ViewGroup container, View from, View to, boolean isPush )
    {
        for ( String name : sharedElementNames )
        {
            addSharedElement( name );
            // Waiting on each name holds the transition until a view with that transition name is
            // ready in the new layout.
            waitOnSharedElementNamed( name );
        }
    }

    @Override
    public Transition getEnterTransition( ViewGroup container, View from, View to, boolean isPush )
    {
        if ( isPush )
            return new Slide( Gravity.BOTTOM );
        else
            return new Fade( Fade.IN );
    }

    @Override
    public Transition getExitTransition( ViewGroup container, View from, View to, boolean isPush )
    {
        if ( isPush )
            return new Fade( Fade.OUT );
        else
            return new Fade( Fade.OUT );
    }

    @Override
    public Transition getSharedElementTransition( ViewGroup container, View from, View to, boolean isPush )
    {
        return new TransitionSet()
            .addTransition( new ChangeBounds() )
            .addTransition( new ChangeClipBounds() )
            .addTransition( new ChangeTransform() );
    }

    @Override
    public void restoreFromBundle( Bundle in )
    {
        // The key matches the one in saveToBundle; a bundle without it leaves the list as it was.
        ArrayList<String> names = in.getStringArrayList( "CampaignSharedElementTransitionChangeHandler.names" );

        if ( names != null )
            sharedElementNames.addAll( names );
    }

    @Override
    public void saveToBundle( Bundle out )
    {
        out.putStringArrayList( "CampaignSharedElementTransitionChangeHandler.names", sharedElementNames );
    }
}

/*
 * Collects the one Android object each Hilt builder must be given before build(), and builds each
 * component only from its parent components. Every setter stores its argument and returns the
 * builder, so calls chain. build() throws IllegalStateException if the setter was not called, and
 * the stored object itself goes no further than that check.
 */
package cz.melterel.etd

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * The component builders that Hilt's component managers ask for (Hilt generates them beside its components):
 * the singleton component builds the retained one (ServiceComponent), that one the activity component
 * (ViewModelMapComponent), and that one the fragment component (ApplicationComponentImpl).
 */
class RetainedComponentBuilder(private val singletonComponent: AppModule) : ActivityRetainedComponentBuilder {
    /**
     * Null until savedStateHandleHolder() runs; build() checks it.
     */
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
        savedStateHandleHolder = holder
        return this
    }

    override fun build(): ServiceComponent {
        // Throws IllegalStateException with this message when no holder was set; the retained
        // component is made from the singleton component alone.
        checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
        return ServiceComponent(singletonComponent)
    }
}

class ActivityComponentBuilderImpl(
    private val singletonComponent: AppModule,
    private val retainedComponent: ServiceComponent,
) : ActivityComponentBuilder {
    private var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilder {
        this.activity = activity
        return this
    }

    /**
     * Needs activity() first; the activity component gets both the singleton and the retained
     * component.
     */
    override fun build(): ViewModelMapComponent {
        checkNotNull(activity) { "Activity must be set" }
        return ViewModelMapComponent(singletonComponent, retainedComponent)
    }
}

class FragmentComponentBuilderImpl(private val activityComponent: ViewModelMapComponent) : FragmentComponentBuilder {
    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
        this.fragment = fragment
        return this
    }

    /**
     * Needs fragment() first; the fragment component gets only the activity component.
     */
    override fun build(): ApplicationComponentImpl {
        checkNotNull(fragment) { "Fragment must be set" }
        return ApplicationComponentImpl(activityComponent)
    }
}

package cz.melterel.etd;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import A9.H_2;

import C9.q0_2;

import F8.I_2;

import G8.G_2;

import app.bluetooth.ui2.u_2;

import jalvotro.s_2;

import app.station.x0_2;

import ia.C_2;

import app.search.ui.r_2;

/**
 * Declares no methods of its own. It carries only the ViewModelMapComponent passed in, and the
 * final field never changes.
 */
public final class ApplicationComponentImpl implements u_2 , b8.f_2 , w8.j , w8.n_2 , r_2 , y8.j , I_2 , G_2 , s9.b_2 , H_2 , C9.u_2 , q0_2 , R9.k_2 ,
  R9.o_2 , R9.u_2 , V9.c_2 , W9.b_2 , X9.d_2 , ea.r_2 , s_2 , x0_2 , C_2 , Da.b_2 , FragmentComponent , GeneratedComponent ,
  widgets.HeaderEntryPoint , jalvotro.FragmentInjector , jalvotro.JalvoTroComponent , app.bugreport.screenshot.ScreenshotsFragment_GeneratedInjector ,
  app.callbacks.SettingsComponent {
  public final ViewModelMapComponent componentImpl;

  public ApplicationComponentImpl(ViewModelMapComponent componentImplarg) {
    this.componentImpl = componentImplarg;
  }



    /** The fragment's default view-model factory is its activity's. */
    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return componentImpl.getHiltInternalFactoryFactory();
    }

    /** The timetable header's injector: HeaderFragment has no injected members. */
    @Override
    public void injectHeaderFragment(cz.melterel.etd.xmlttp.fragments.header.HeaderFragment fragment) {
    }

    /** The side panel's injector: JalvoTroFragmentV2 has no injected members. */
    @Override
    public void inject(cz.melterel.etd.xmlttp.fragments.jalvotro.v2.JalvoTroFragmentV2 fragment) {
    }

    /** The reverse ride list's injector: JalvoTroReverseFragment has no injected members. */
    @Override
    public void inject(jalvotro.JalvoTroReverseFragment fragment) {
    }

    /** The bug report screen's injector: ScreenshotsFragment has no injected members. */
    @Override
    public void injectScreenshotsFragment(app.bugreport.screenshot.ScreenshotsFragment fragment) {
    }

    /** The settings screen's injector: SettingsFragment has no injected members. */
    @Override
    public void injectSettingsFragment(app.callbacks.SettingsFragment fragment) {
    }
}

/*
 * Abstract activity-level Hilt component type that joins ActivityComponent with the interfaces
 * listed on the class. ViewModelMapComponent extends it and implements their methods, such as
 * fragmentComponentBuilder and the view-model key map.
 */
package cz.melterel.etd;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedComponent;

import O9.I_2;
import O9.K_2;
import O9.M_2;
import O9.T_2;
import O9.U_2;

import Q8.L_2;

import app.norravex.nav.s_2;

import app.pdf.ui.H_2;

import app.main.callbacks.w_2;

import app.spo.data.F_2;
import app.spo.data.v_2;

public abstract class BaseComponent implements V7.d_2 , X7.c_2 , q8.d_2 , q8.e_2 , q8.k_2 , r8.a_2 , w_2 ,
  L_2 , s_2 , H_2 , q9.f_2 , r9.d_2 , v_2 , F_2 , I9.m_2 , O9.H_2 , I_2 , K_2 , O9.L_2 , M_2 , T_2 , U_2 ,
  ya.j , Da.a_2 , Da.h_2 , Ea.i_2 , ActivityComponent , GeneratedComponent {}

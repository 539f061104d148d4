/*
 * Draws the currency picker: a row with the chosen currency's label and an icon, then a
 * CurrencyDropDown listing every CurrencyType entry. The focused state links the parts. The row's
 * click handler sets it true, dismiss sets it false, and select clears it before reporting the
 * choice. The value that results is passed to the menu as its expanded state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.y0_2
import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.f3
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.h_2
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.g0_2
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

internal class CurrencyAmountInputContent(private val focused: MutableState<Boolean>,
                                         private val onCurrencyChange: (CurrencyType) -> Unit,
                                         flags: Int,
                                         private val focusState: h_2, private val currency: CurrencyType) :
    (Composer, Int) -> Unit
{

  override fun invoke(compos: Composer, changed: Int) {
    // The infix operators apply left to right, giving (changed and 0xb) xor 2. The body therefore
    // runs unless the masked flags equal exactly 2 and compos.h() is true. For example, changed =
    // 2 gives 0 and falls back to h(), while changed = 3 gives 1 and always runs the body.
    if ((changed and 0x0000000b xor 0x00000002.toInt()) != 0 || !compos.h()) {
      // Row with the selected currency label and a drop-down icon; clicking it clears focus and opens the menu.
      val modifier = Modifier
      // Unlike the drop-down handlers below, this handler is a new CurrencyAmountFocusAction on
      // every pass.
      val clickableModifier = androidx.compose.foundation.k_2.c(c1_2.c(modifier), false,
          CurrencyAmountFocusAction(focusState, focused), 7)
      val paddedModifier = o0_2.j(clickableModifier, 16f, 8f)
      val verticalAlignment = androidx.compose.ui.b_2.a_2.l
      compos.u(693286680)
      val measurePolicy = y0_2.a(androidx.compose.foundation.layout.e_2.b, verticalAlignment, compos)
      compos.u(-1323940314)
      val compositeKeyHash = androidx.compose.runtime.f_2.a(compos)
      val localMap = compos.m()
      val nodeFactory = ComposeUiNode.Companion.b
      val materializer = w_2.b(paddedModifier)
      if (compos.i() !is d_2) {
        androidx.compose.runtime.f_2.c()
      }
      compos.A()
      if (compos.e()) {
        compos.B(nodeFactory)
      } else {
        compos.n()
      }
      f3.b(compos, measurePolicy, ComposeUiNode.Companion.e)
      f3.b(compos, localMap, ComposeUiNode.Companion.d)
      val setCompositeKeyHash = ComposeUiNode.Companion.f
      if (compos.e() || compos.v() != compositeKeyHash) {
        v_2.a(compositeKeyHash, compos, compositeKeyHash, setCompositeKeyHash)
      }
      androidx.compose.animation.w_2.a(0, materializer, d2_2.a(compos), compos, 2058660585)
      val labelModifier = c1_2.w(modifier)
      val label = androidx.compose.ui.res.g_2.a(currency.resId, compos)
      val labelStyle = o1_2.c(compos).i
      // One tint colors both the label's text style and the trailing icon.
      val tint = ThemeColors.Amber
      TextKt.b(label, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
          g0_2.a(0, 16777214, tint, 0L, 0L, 0L, null, labelStyle, null, null, null, null), compos, 48, 0, 65532)
      androidx.compose.material.j1_2.b(u.k_2.a(), "", null, tint, compos, 3120, 4)
      compos.H()
      compos.p()
      compos.H()
      compos.H()
      val dropdownExpanded = focused.value
      val currencies = CurrencyType.entries
      compos.u(1157296644)
      val focusedChanged = compos.I(focused)
      // A new dismiss handler is built only when compos.I(focused) is true or compos.v() returns
      // the Composer.Companion.b marker. Otherwise the instance from v() is reused.
      var onDismiss = compos.v()
      if (focusedChanged || onDismiss === Composer.Companion.b) {
        onDismiss = CurrencyAmountBlurAction(focused)
        compos.o(onDismiss)
      }
      compos.H()
      compos.u(511388516)
      val selectInputsChanged = compos.I(focused) or compos.I(onCurrencyChange)
      var onSelect = compos.v()
      if (selectInputsChanged || onSelect === Composer.Companion.b) {
        onSelect = CurrencyDropDownSelectAction(onCurrencyChange, focused)
        compos.o(onSelect)
      }
      compos.H()
      CurrencyDropDown(dropdownExpanded, currencies, onDismiss as () -> Unit, onSelect as (CurrencyType) -> Unit,
          compos, 64, 0)
    } else {
      compos.C()
    }
  }

}

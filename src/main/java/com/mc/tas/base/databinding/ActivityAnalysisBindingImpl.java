/*
 * Concrete binding for activity_analysis: it finds every view in the inflated tree once, hands
 * them to the abstract parent, and keeps the included view_temp_params binding in step with this
 * one. The static tables map layout ids and the include to fixed slots of a 48-entry array that
 * mapBindings fills. The private constructor then reads views out of that array by slot. The
 * layout has no variables, so a rebind only forwards to the included binding, and one long of
 * dirty flags records when that is due.
 */
package com.mc.tas.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.BR;
import com.mc.tas.base.R;

public class ActivityAnalysisBindingImpl extends ActivityAnalysisBinding {

  /**
   * Shared by all instances: the way the tree is walked is fixed for the layout, so both tables
   * are built once in the static block.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // 48 is the slot count: slot 0 is the root, slot 1 the include and slots 2 through 47 the
    // views with ids, matching the puts below.
    sIncludes = new ViewDataBinding.IncludedLayouts(48);
    // The include sits directly under the root (index 0), and its binding is stored in slot 1,
    // which the constructor reads as layoutParams.
    sIncludes.setIncludes(0, 
        new String[] {"view_temp_params"},
        new int[] {1},
        new int[] {R.layout.view_temp_params});
    // Each id maps to the slot its view lands in; for example R.id.btn_imix maps to 35, so
    // bindings[35] is passed as btnImix. A new view with an id needs a put here and a slot count
    // that still covers its index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.iv_right, 5);
    sViewsWithIds.put(R.id.btn_wk, 6);
    sViewsWithIds.put(R.id.ll_roi, 7);
    sViewsWithIds.put(R.id.btn_point, 8);
    sViewsWithIds.put(R.id.btn_line, 9);
    sViewsWithIds.put(R.id.btn_rect, 10);
    sViewsWithIds.put(R.id.btn_polygonTemp, 11);
    sViewsWithIds.put(R.id.btn_trashCan, 12);
    sViewsWithIds.put(R.id.photo_view, 13);
    sViewsWithIds.put(R.id.draw_view, 14);
    sViewsWithIds.put(R.id.touch_view, 15);
    sViewsWithIds.put(R.id.layout_wkt, 16);
    sViewsWithIds.put(R.id.tv_max_temp, 17);
    sViewsWithIds.put(R.id.sb_wkt, 18);
    sViewsWithIds.put(R.id.tv_min_temp, 19);
    sViewsWithIds.put(R.id.ly_fuse, 20);
    sViewsWithIds.put(R.id.tv_fuse_value, 21);
    sViewsWithIds.put(R.id.sb_fuse, 22);
    sViewsWithIds.put(R.id.palette_recycle_view, 23);
    sViewsWithIds.put(R.id.ll_bottom, 24);
    sViewsWithIds.put(R.id.btn_viewmode, 25);
    sViewsWithIds.put(R.id.btn_pseudoColor, 26);
    sViewsWithIds.put(R.id.btn_para_set, 27);
    sViewsWithIds.put(R.id.btn_report, 28);
    sViewsWithIds.put(R.id.btn_save, 29);
    sViewsWithIds.put(R.id.ll_mode, 30);
    sViewsWithIds.put(R.id.btn_infrared, 31);
    sViewsWithIds.put(R.id.btn_light, 32);
    sViewsWithIds.put(R.id.btn_mix, 33);
    sViewsWithIds.put(R.id.btn_pip, 34);
    sViewsWithIds.put(R.id.btn_imix, 35);
    sViewsWithIds.put(R.id.ll_sub_bottom_param, 36);
    sViewsWithIds.put(R.id.ll_subset, 37);
    sViewsWithIds.put(R.id.img_params, 38);
    sViewsWithIds.put(R.id.img_temp_unit, 39);
    sViewsWithIds.put(R.id.img_distance_unit, 40);
    sViewsWithIds.put(R.id.rg_temp_unit, 41);
    sViewsWithIds.put(R.id.rb_temp_C, 42);
    sViewsWithIds.put(R.id.rb_temp_K, 43);
    sViewsWithIds.put(R.id.rb_temp_F, 44);
    sViewsWithIds.put(R.id.rg_dis_unit, 45);
    sViewsWithIds.put(R.id.rb_dis_meter, 46);
    sViewsWithIds.put(R.id.rb_dis_ft, 47);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * mapBindings walks root once and returns the filled slot array, which is then handed to the
   * private constructor.
   */
  public ActivityAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
  }
  private ActivityAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, the one observed object being layoutParams at local id 0;
    // each argument is cast from the slot its id was mapped to, in the parent constructor's
    // parameter order.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[35]
      , (android.widget.ImageView) bindings[31]
      , (android.widget.ImageView) bindings[32]
      , (android.widget.Button) bindings[9]
      , (android.widget.ImageView) bindings[33]
      , (android.widget.ImageView) bindings[27]
      , (android.widget.ImageView) bindings[34]
      , (android.widget.Button) bindings[8]
      , (android.widget.Button) bindings[11]
      , (android.widget.ImageView) bindings[26]
      , (android.widget.Button) bindings[10]
      , (android.widget.ImageView) bindings[28]
      , (android.widget.ImageView) bindings[29]
      , (android.widget.Button) bindings[12]
      , (android.widget.ImageView) bindings[25]
      , (android.widget.ImageView) bindings[6]
      , (com.ir.drawlib.DrawView) bindings[14]
      , (android.widget.ImageView) bindings[40]
      , (android.widget.ImageView) bindings[38]
      , (android.widget.ImageView) bindings[39]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[5]
      , (com.mc.tas.base.databinding.ViewTempParamsBinding) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[24]
      , (android.widget.LinearLayout) bindings[30]
      , (android.widget.LinearLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
      , (android.widget.LinearLayout) bindings[37]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
      , (androidx.recyclerview.widget.RecyclerView) bindings[23]
      , (com.ir.component.ui.view.photoview.PhotoView) bindings[13]
      , (android.widget.RadioButton) bindings[47]
      , (android.widget.RadioButton) bindings[46]
      , (android.widget.RadioButton) bindings[42]
      , (android.widget.RadioButton) bindings[44]
      , (android.widget.RadioButton) bindings[43]
      , (android.widget.RadioGroup) bindings[45]
      , (android.widget.RadioGroup) bindings[41]
      , (android.widget.SeekBar) bindings[22]
      , (com.mc.tas.base.view.DoubleSlideSeekBarVertical) bindings[18]
      , (android.widget.Space) bindings[15]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[4]
      );
    // Links the included binding to this one, so that a rebind request from it is routed through
    // this binding.
    setContainedBinding(this.layoutParams);
    // The root has no id, so it is reachable only through slot 0; clearing its tag removes the
    // marker left on it for mapping.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that a later lookup on the same view finds this instance
    // instead of mapping again.
    setRootTag(root);
    // Marks the binding dirty so that the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs the flags; bit 1 alone stands for a full refresh here.
        mDirtyFlags = 0x2L;
    }
    // The included binding keeps its own flags, so it has to be invalidated separately.
    layoutParams.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Pending if any dirty bit is set here or the included binding has work of its own; for
        // example, flags of 0 with a dirty child still yield true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutParams.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included layout uses the same lifecycle owner as this one.
    layoutParams.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the included binding counted in the constructor; any other id is ignored and
    // returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeLayoutParams((com.mc.tas.base.databinding.ViewTempParamsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutParams(com.mc.tas.base.databinding.ViewTempParamsBinding LayoutParams, int fieldId) {
    // Only a whole-object change of the included binding sets bit 0 and asks for a rebind; a
    // change reported for any single field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the work, so a change arriving during the pass stays marked dirty
      // instead of being erased afterwards.
      mDirtyFlags = 0;
    }
    // The layout has no expressions of its own, so the only work is running the included binding's
    // pending bindings.
    executeBindingsOn(layoutParams);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted without storing anything.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): LayoutParams
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Maps this module's layout resources to the binding classes that wrap their inflated views, and
 * maps tag strings back to layout ids. On class load, static tables are filled:
 * INTERNAL_LAYOUT_ID_LOOKUP turns each R.layout id into a dense local number from 1 to 53, and
 * InnerLayoutIdLookup maps root-view tag strings back to R.layout ids. When a binding is
 * requested, the layout id becomes a local number, the root view's tag is checked, and one of two
 * switch helpers, chosen by blocks of 50, constructs the matching binding. The static tables are
 * only written inside static initializers, so lookups afterwards only read them.
 */
package com.mc.tas.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mc.tas.base.databinding.ActivityAboutBindingImpl;
import com.mc.tas.base.databinding.ActivityAgreenmentBindingImpl;
import com.mc.tas.base.databinding.ActivityAnalysisBindingImpl;
import com.mc.tas.base.databinding.ActivityDeviceBindingImpl;
import com.mc.tas.base.databinding.ActivityDeviceContainerBindingImpl;
import com.mc.tas.base.databinding.ActivityFileBindingImpl;
import com.mc.tas.base.databinding.ActivityFragmentContainerBindingImpl;
import com.mc.tas.base.databinding.ActivityHomeBindingImpl;
import com.mc.tas.base.databinding.ActivityMediaPreviewBindingImpl;
import com.mc.tas.base.databinding.ActivityOpenSourceBindingImpl;
import com.mc.tas.base.databinding.ActivityPdfViewerBindingImpl;
import com.mc.tas.base.databinding.ActivityQrShareBindingImpl;
import com.mc.tas.base.databinding.ActivitySettingBindingImpl;
import com.mc.tas.base.databinding.ActivitySettingLanguageBindingImpl;
import com.mc.tas.base.databinding.ActivitySettingUnitBindingImpl;
import com.mc.tas.base.databinding.AdapterBleBindingImpl;
import com.mc.tas.base.databinding.DialogBleToastBindingImpl;
import com.mc.tas.base.databinding.DialogDeleteRoiBindingImpl;
import com.mc.tas.base.databinding.DialogFirmwareUpgradeBindingImpl;
import com.mc.tas.base.databinding.DialogMediaInfoBindingImpl;
import com.mc.tas.base.databinding.DialogRenameBindingImpl;
import com.mc.tas.base.databinding.FragmentDeviceIxBindingImpl;
import com.mc.tas.base.databinding.FragmentDeviceIxSetBindingImpl;
import com.mc.tas.base.databinding.FragmentFirmwareUpdateBindingImpl;
import com.mc.tas.base.databinding.FragmentGuideBindingImpl;
import com.mc.tas.base.databinding.FragmentMediaBindingImpl;
import com.mc.tas.base.databinding.FragmentPdfBindingImpl;
import com.mc.tas.base.databinding.FragmentRemoteFileBindingImpl;
import com.mc.tas.base.databinding.FragmentRtspBindingImpl;
import com.mc.tas.base.databinding.FragmentSetInfoBindingImpl;
import com.mc.tas.base.databinding.FragmentSetLanBindingImpl;
import com.mc.tas.base.databinding.FragmentSetNetBindingImpl;
import com.mc.tas.base.databinding.FragmentSetOffBindingImpl;
import com.mc.tas.base.databinding.FragmentSetTempAlarmBindingImpl;
import com.mc.tas.base.databinding.FragmentSetTempSameLineBindingImpl;
import com.mc.tas.base.databinding.FragmentSetTrBindingImpl;
import com.mc.tas.base.databinding.ItemDeviceBindingImpl;
import com.mc.tas.base.databinding.ItemIxLanguageBindingImpl;
import com.mc.tas.base.databinding.ItemLanguageBindingImpl;
import com.mc.tas.base.databinding.ItemMediaBindingImpl;
import com.mc.tas.base.databinding.ItemMediaHeaderBindingImpl;
import com.mc.tas.base.databinding.ItemPdfListBindingImpl;
import com.mc.tas.base.databinding.ItemRoiTemplateListBindingImpl;
import com.mc.tas.base.databinding.PopRoiTemplateBindingImpl;
import com.mc.tas.base.databinding.PopShareAlertBindingImpl;
import com.mc.tas.base.databinding.PopwindowAgreementBindingImpl;
import com.mc.tas.base.databinding.PopwindowBleListBindingImpl;
import com.mc.tas.base.databinding.VideoViewBindingImpl;
import com.mc.tas.base.databinding.ViewStep1BindingImpl;
import com.mc.tas.base.databinding.ViewStep2BindingImpl;
import com.mc.tas.base.databinding.ViewStep3BindingImpl;
import com.mc.tas.base.databinding.ViewStep4BindingImpl;
import com.mc.tas.base.databinding.ViewTempParamsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding mapper for the layouts listed below, used through the DataBinderMapper contract of
 * androidx data binding. The caller passes an R.layout id, and this class answers with a
 * constructed binding, or with null when the id is not one of its own. It answers by way of a
 * two-step lookup: R.layout id to local number, then local number to a switch case that checks the
 * tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 53 with no gaps. No layout may be numbered 0, because
   * INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for an unknown key and getDataBinder reads 0 as "not
   * this module's layout". Each number here also decides which helper switch handles it, through
   * the division by 50 in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYAGREENMENT = 2;

  private static final int LAYOUT_ACTIVITYANALYSIS = 3;

  private static final int LAYOUT_ACTIVITYDEVICE = 4;

  private static final int LAYOUT_ACTIVITYDEVICECONTAINER = 5;

  private static final int LAYOUT_ACTIVITYFILE = 6;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 7;

  private static final int LAYOUT_ACTIVITYHOME = 8;

  private static final int LAYOUT_ACTIVITYMEDIAPREVIEW = 9;

  private static final int LAYOUT_ACTIVITYOPENSOURCE = 10;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 11;

  private static final int LAYOUT_ACTIVITYQRSHARE = 12;

  private static final int LAYOUT_ACTIVITYSETTING = 13;

  private static final int LAYOUT_ACTIVITYSETTINGLANGUAGE = 14;

  private static final int LAYOUT_ACTIVITYSETTINGUNIT = 15;

  private static final int LAYOUT_ADAPTERBLE = 16;

  private static final int LAYOUT_DIALOGBLETOAST = 17;

  private static final int LAYOUT_DIALOGDELETEROI = 18;

  private static final int LAYOUT_DIALOGFIRMWAREUPGRADE = 19;

  private static final int LAYOUT_DIALOGMEDIAINFO = 20;

  private static final int LAYOUT_DIALOGRENAME = 21;

  private static final int LAYOUT_FRAGMENTDEVICEIX = 22;

  private static final int LAYOUT_FRAGMENTDEVICEIXSET = 23;

  private static final int LAYOUT_FRAGMENTFIRMWAREUPDATE = 24;

  private static final int LAYOUT_FRAGMENTGUIDE = 25;

  private static final int LAYOUT_FRAGMENTMEDIA = 26;

  private static final int LAYOUT_FRAGMENTPDF = 27;

  private static final int LAYOUT_FRAGMENTREMOTEFILE = 28;

  private static final int LAYOUT_FRAGMENTRTSP = 29;

  private static final int LAYOUT_FRAGMENTSETINFO = 30;

  private static final int LAYOUT_FRAGMENTSETLAN = 31;

  private static final int LAYOUT_FRAGMENTSETNET = 32;

  private static final int LAYOUT_FRAGMENTSETOFF = 33;

  private static final int LAYOUT_FRAGMENTSETTEMPALARM = 34;

  private static final int LAYOUT_FRAGMENTSETTEMPSAMELINE = 35;

  private static final int LAYOUT_FRAGMENTSETTR = 36;

  private static final int LAYOUT_ITEMDEVICE = 37;

  private static final int LAYOUT_ITEMIXLANGUAGE = 38;

  private static final int LAYOUT_ITEMLANGUAGE = 39;

  private static final int LAYOUT_ITEMMEDIA = 40;

  private static final int LAYOUT_ITEMMEDIAHEADER = 41;

  private static final int LAYOUT_ITEMPDFLIST = 42;

  private static final int LAYOUT_ITEMROITEMPLATELIST = 43;

  private static final int LAYOUT_POPROITEMPLATE = 44;

  private static final int LAYOUT_POPSHAREALERT = 45;

  private static final int LAYOUT_POPWINDOWAGREEMENT = 46;

  private static final int LAYOUT_POPWINDOWBLELIST = 47;

  /**
   * Numbers 1 through 50, up to LAYOUT_VIEWSTEP2, land in internalGetViewDataBinding0. Numbers
   * from 51 upward land in internalGetViewDataBinding1, so any new layout must get a case in the
   * helper that matches its number.
   */
  private static final int LAYOUT_VIDEOVIEW = 48;

  private static final int LAYOUT_VIEWSTEP1 = 49;

  private static final int LAYOUT_VIEWSTEP2 = 50;

  private static final int LAYOUT_VIEWSTEP3 = 51;

  private static final int LAYOUT_VIEWSTEP4 = 52;

  /**
   * Highest local number, 53. It is the only layout whose binding is built from an array of root
   * views, and it is the only case the View[] overload of getDataBinder handles.
   */
  private static final int LAYOUT_VIEWTEMPPARAMS = 53;

  /**
   * Keyed by R.layout id with the local number as value. The 53 is only an initial capacity and
   * does not cap the size. SparseIntArray.get without a default returns 0 for a missing key, and
   * that 0 is the "unknown layout" signal checked in both getDataBinder methods.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // Every layout gets one entry, and each local number appears once. If an entry here is
    // missing, getDataBinder returns null for that layout even though its case exists in a helper
    // switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_agreenment, LAYOUT_ACTIVITYAGREENMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_analysis, LAYOUT_ACTIVITYANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_device_container, LAYOUT_ACTIVITYDEVICECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_file, LAYOUT_ACTIVITYFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_media_preview, LAYOUT_ACTIVITYMEDIAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_open_source, LAYOUT_ACTIVITYOPENSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_qr_share, LAYOUT_ACTIVITYQRSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_setting_language, LAYOUT_ACTIVITYSETTINGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.activity_setting_unit, LAYOUT_ACTIVITYSETTINGUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.adapter_ble, LAYOUT_ADAPTERBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.dialog_ble_toast, LAYOUT_DIALOGBLETOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.dialog_delete_roi, LAYOUT_DIALOGDELETEROI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.dialog_firmware_upgrade, LAYOUT_DIALOGFIRMWAREUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.dialog_media_info, LAYOUT_DIALOGMEDIAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.dialog_rename, LAYOUT_DIALOGRENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_device_ix, LAYOUT_FRAGMENTDEVICEIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_device_ix_set, LAYOUT_FRAGMENTDEVICEIXSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_firmware_update, LAYOUT_FRAGMENTFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_media, LAYOUT_FRAGMENTMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_remote_file, LAYOUT_FRAGMENTREMOTEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_rtsp, LAYOUT_FRAGMENTRTSP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_info, LAYOUT_FRAGMENTSETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_lan, LAYOUT_FRAGMENTSETLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_net, LAYOUT_FRAGMENTSETNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_off, LAYOUT_FRAGMENTSETOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_temp_alarm, LAYOUT_FRAGMENTSETTEMPALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_temp_same_line, LAYOUT_FRAGMENTSETTEMPSAMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.fragment_set_tr, LAYOUT_FRAGMENTSETTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_device, LAYOUT_ITEMDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_ix_language, LAYOUT_ITEMIXLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_media, LAYOUT_ITEMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_media_header, LAYOUT_ITEMMEDIAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_pdf_list, LAYOUT_ITEMPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.item_roi_template_list, LAYOUT_ITEMROITEMPLATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.pop_roi_template, LAYOUT_POPROITEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.pop_share_alert, LAYOUT_POPSHAREALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.popwindow_agreement, LAYOUT_POPWINDOWAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.popwindow_ble_list, LAYOUT_POPWINDOWBLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.video_view, LAYOUT_VIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.view_step_1, LAYOUT_VIEWSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.view_step_2, LAYOUT_VIEWSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.view_step_3, LAYOUT_VIEWSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.view_step_4, LAYOUT_VIEWSTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mc.tas.base.R.layout.view_temp_params, LAYOUT_VIEWTEMPPARAMS);
  }

  /**
   * Builds the binding for a single root view. It looks up the local number, requires a non-null
   * tag on the view, and hands off to one of two helpers by range. The method returns null when
   * layoutId belongs to no layout in this module. It throws when the view has no tag, or when the
   * tag does not match the expected string for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id into the dense local number. Any R.layout id not registered in the
    // static block yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not listed here, so the method skips straight to returning null and
    // never reads the view's tag. Other mappers can then try the id.
    if(localizedLayoutId > 0) {
      // The tag written on the inflated root view is what confirms the view really came from the
      // expected layout file. A missing tag is a hard error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits local numbers into blocks of 50. For LAYOUT_VIEWSTEP2 = 50,
      // (50-1)/50 = 0, which goes to helper 0. For LAYOUT_VIEWSTEP3 = 51, (51-1)/50 = 1, which
      // goes to helper 1. For 53, (53-1)/50 = 1. Only blocks 0 and 1 have cases, so a local number
      // above 100 would fall through to null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layout ids, and also for a bucket value with no case.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case compares the tag against the exact string for its
   * layout and constructs the binding only on a match; a mismatch throws IllegalArgumentException
   * that names the layout and the received tag. The binding constructors receive the component and
   * the single root view as given.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Switches on the constant value. The cases must cover the same numbers that getDataBinder
    // routes here, or a valid layout comes back as null.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYABOUT: {
        // Calling equals on the string literal keeps the comparison safe even though tag is typed
        // as Object. A tag of some other type, or any other text such as a different suffix, does
        // not match and leads to the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new ActivityAboutBindingImpl(component, view);
        }
        // This throw signals a view whose tag points at another layout or variant, which means the
        // view does not fit this binding. Returning null here would look the same as "unknown
        // layout" to the caller.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREENMENT: {
        if ("layout/activity_agreenment_0".equals(tag)) {
          return new ActivityAgreenmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreenment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYANALYSIS: {
        if ("layout/activity_analysis_0".equals(tag)) {
          return new ActivityAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICE: {
        if ("layout/activity_device_0".equals(tag)) {
          return new ActivityDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONTAINER: {
        if ("layout/activity_device_container_0".equals(tag)) {
          return new ActivityDeviceContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILE: {
        if ("layout/activity_file_0".equals(tag)) {
          return new ActivityFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ActivityFragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEDIAPREVIEW: {
        if ("layout/activity_media_preview_0".equals(tag)) {
          return new ActivityMediaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_media_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENSOURCE: {
        if ("layout/activity_open_source_0".equals(tag)) {
          return new ActivityOpenSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFVIEWER: {
        if ("layout/activity_pdf_viewer_0".equals(tag)) {
          return new ActivityPdfViewerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQRSHARE: {
        if ("layout/activity_qr_share_0".equals(tag)) {
          return new ActivityQrShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qr_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGLANGUAGE: {
        if ("layout/activity_setting_language_0".equals(tag)) {
          return new ActivitySettingLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGUNIT: {
        if ("layout/activity_setting_unit_0".equals(tag)) {
          return new ActivitySettingUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERBLE: {
        if ("layout/adapter_ble_0".equals(tag)) {
          return new AdapterBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_ble is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBLETOAST: {
        if ("layout/dialog_ble_toast_0".equals(tag)) {
          return new DialogBleToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ble_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEROI: {
        if ("layout/dialog_delete_roi_0".equals(tag)) {
          return new DialogDeleteRoiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_roi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFIRMWAREUPGRADE: {
        if ("layout/dialog_firmware_upgrade_0".equals(tag)) {
          return new DialogFirmwareUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firmware_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMEDIAINFO: {
        if ("layout/dialog_media_info_0".equals(tag)) {
          return new DialogMediaInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_media_info is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRENAME: {
        if ("layout/dialog_rename_0".equals(tag)) {
          return new DialogRenameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_rename is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEIX: {
        if ("layout/fragment_device_ix_0".equals(tag)) {
          return new FragmentDeviceIxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_ix is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEIXSET: {
        if ("layout/fragment_device_ix_set_0".equals(tag)) {
          return new FragmentDeviceIxSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_ix_set is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFIRMWAREUPDATE: {
        if ("layout/fragment_firmware_update_0".equals(tag)) {
          return new FragmentFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIA: {
        if ("layout/fragment_media_0".equals(tag)) {
          return new FragmentMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDF: {
        if ("layout/fragment_pdf_0".equals(tag)) {
          return new FragmentPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREMOTEFILE: {
        if ("layout/fragment_remote_file_0".equals(tag)) {
          return new FragmentRemoteFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_remote_file is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRTSP: {
        if ("layout/fragment_rtsp_0".equals(tag)) {
          return new FragmentRtspBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_rtsp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETINFO: {
        if ("layout/fragment_set_info_0".equals(tag)) {
          return new FragmentSetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETLAN: {
        if ("layout/fragment_set_lan_0".equals(tag)) {
          return new FragmentSetLanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_lan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETNET: {
        if ("layout/fragment_set_net_0".equals(tag)) {
          return new FragmentSetNetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_net is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETOFF: {
        if ("layout/fragment_set_off_0".equals(tag)) {
          return new FragmentSetOffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_off is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTEMPALARM: {
        if ("layout/fragment_set_temp_alarm_0".equals(tag)) {
          return new FragmentSetTempAlarmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_temp_alarm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTEMPSAMELINE: {
        if ("layout/fragment_set_temp_same_line_0".equals(tag)) {
          return new FragmentSetTempSameLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_temp_same_line is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTR: {
        if ("layout/fragment_set_tr_0".equals(tag)) {
          return new FragmentSetTrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_set_tr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICE: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIXLANGUAGE: {
        if ("layout/item_ix_language_0".equals(tag)) {
          return new ItemIxLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ix_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIA: {
        if ("layout/item_media_0".equals(tag)) {
          return new ItemMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEDIAHEADER: {
        if ("layout/item_media_header_0".equals(tag)) {
          return new ItemMediaHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_media_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPDFLIST: {
        if ("layout/item_pdf_list_0".equals(tag)) {
          return new ItemPdfListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pdf_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROITEMPLATELIST: {
        if ("layout/item_roi_template_list_0".equals(tag)) {
          return new ItemRoiTemplateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_roi_template_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPROITEMPLATE: {
        if ("layout/pop_roi_template_0".equals(tag)) {
          return new PopRoiTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_roi_template is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSHAREALERT: {
        if ("layout/pop_share_alert_0".equals(tag)) {
          return new PopShareAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWAGREEMENT: {
        if ("layout/popwindow_agreement_0".equals(tag)) {
          return new PopwindowAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_POPWINDOWBLELIST: {
        if ("layout/popwindow_ble_list_0".equals(tag)) {
          return new PopwindowBleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popwindow_ble_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOVIEW: {
        if ("layout/video_view_0".equals(tag)) {
          return new VideoViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEP1: {
        if ("layout/view_step_1_0".equals(tag)) {
          return new ViewStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEP2: {
        if ("layout/view_step_2_0".equals(tag)) {
          return new ViewStep2BindingImpl(component, view);
        }
        // Last case of the first helper. LAYOUT_VIEWSTEP2 is 50, the upper edge of the block this
        // helper serves.
        throw new IllegalArgumentException("The tag for view_step_2 is invalid. Received: " + tag);
      }
    }
    // Reached only if a local number routed to this helper has no case in it. With the current
    // constants, 1 through 50 are all covered.
    return null;
  }

  /**
   * Handles local numbers 51 to 100, which at present means only 51, 52 and 53. It follows the
   * same tag check as the first helper.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Cases 51 and 52 bind to a single view. Case 53 differs in how it passes the view to its
    // constructor.
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWSTEP3: {
        if ("layout/view_step_3_0".equals(tag)) {
          return new ViewStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTEP4: {
        if ("layout/view_step_4_0".equals(tag)) {
          return new ViewStep4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEMPPARAMS: {
        if ("layout/view_temp_params_0".equals(tag)) {
          // The constructor for this binding takes an array of root views, so the single view is
          // wrapped in a one-element array. This lets the single-view entry point still serve a
          // layout whose binding is built from View[].
          return new ViewTempParamsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_temp_params is invalid. Received: " + tag);
      }
    }
    // Reached for any number in this block without a case, for example 54 to 100 if new constants
    // were added there without matching cases.
    return null;
  }

  /**
   * Overload for layouts whose binding needs several root views. Only view_temp_params is matched
   * here; every other known layout falls through to null, even when its number is valid.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, which avoids reading views[0] out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view method, so an unknown id gives 0 and skips to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of the other views in the array are not
      // read. A null tag on views[0] throws rather than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no split into blocks here, because only one case exists. A new multi-view layout
      // would need its own case added to this switch.
      switch(localizedLayoutId) {
        case LAYOUT_VIEWTEMPPARAMS: {
          // Same exact-string tag check as the single-view path. On a match, the whole array is
          // passed through to the binding.
          if ("layout/view_temp_params_0".equals(tag)) {
            return new ViewTempParamsBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_temp_params is invalid. Received: " + tag);
        }
      }
    }
    // Covers unknown layout ids and known layouts that are not built from multiple views.
    return null;
  }

  /**
   * Reverse of the forward lookup: turns a root-view tag string into its R.layout id. It returns
   * 0, never null, for a null tag or a tag that is not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the map lookup, so a null tag gets 0 directly, without passing null to
    // HashMap.get.
    if (tag == null) {
      return 0;
    }
    // The lookup class is only loaded, and its map filled, the first time this line runs, because
    // a Java nested class initializes on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer. The null check in front keeps an unknown tag from causing a
    // NullPointerException and turns it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a variable id. Only ids 0, 1 and 2 are registered;
   * SparseArray.get gives null for any other id, and null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reads InnerBrLookup, which, like the layout lookup, is filled on its first use.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two further mappers that cover layouts outside this module. Each call builds a new list
   * holding fresh mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.ir.component.ui package. This mapper itself does not ask that one or the
    // base adapters one; it only returns them.
    result.add(new com.ir.component.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. Variable ids are used as keys in the table below.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 matches the three entries added in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", and ids 1 and 2 map to the variable names click and data. Any id
      // outside 0 to 2 has no entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "data");
    }
  }

  /**
   * Holds the table behind getLayoutId. Its keys are the same tag strings that the helper switches
   * compare against. A tag that is renamed in one place but not the other breaks only one
   * direction of the mapping.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 53 is an initial capacity equal to the number of layouts. The HashMap may still resize,
     * since its load factor limits how full it gets before growing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Each tag string maps to exactly one R.layout id. For example, the tag for activity_about
      // gives back the id that the static block at the top maps to local number 1.
      sKeys.put("layout/activity_about_0", com.mc.tas.base.R.layout.activity_about);
      sKeys.put("layout/activity_agreenment_0", com.mc.tas.base.R.layout.activity_agreenment);
      sKeys.put("layout/activity_analysis_0", com.mc.tas.base.R.layout.activity_analysis);
      sKeys.put("layout/activity_device_0", com.mc.tas.base.R.layout.activity_device);
      sKeys.put("layout/activity_device_container_0", com.mc.tas.base.R.layout.activity_device_container);
      sKeys.put("layout/activity_file_0", com.mc.tas.base.R.layout.activity_file);
      sKeys.put("layout/activity_fragment_container_0", com.mc.tas.base.R.layout.activity_fragment_container);
      sKeys.put("layout/activity_home_0", com.mc.tas.base.R.layout.activity_home);
      sKeys.put("layout/activity_media_preview_0", com.mc.tas.base.R.layout.activity_media_preview);
      sKeys.put("layout/activity_open_source_0", com.mc.tas.base.R.layout.activity_open_source);
      sKeys.put("layout/activity_pdf_viewer_0", com.mc.tas.base.R.layout.activity_pdf_viewer);
      sKeys.put("layout/activity_qr_share_0", com.mc.tas.base.R.layout.activity_qr_share);
      sKeys.put("layout/activity_setting_0", com.mc.tas.base.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_language_0", com.mc.tas.base.R.layout.activity_setting_language);
      sKeys.put("layout/activity_setting_unit_0", com.mc.tas.base.R.layout.activity_setting_unit);
      sKeys.put("layout/adapter_ble_0", com.mc.tas.base.R.layout.adapter_ble);
      sKeys.put("layout/dialog_ble_toast_0", com.mc.tas.base.R.layout.dialog_ble_toast);
      sKeys.put("layout/dialog_delete_roi_0", com.mc.tas.base.R.layout.dialog_delete_roi);
      sKeys.put("layout/dialog_firmware_upgrade_0", com.mc.tas.base.R.layout.dialog_firmware_upgrade);
      sKeys.put("layout/dialog_media_info_0", com.mc.tas.base.R.layout.dialog_media_info);
      sKeys.put("layout/dialog_rename_0", com.mc.tas.base.R.layout.dialog_rename);
      sKeys.put("layout/fragment_device_ix_0", com.mc.tas.base.R.layout.fragment_device_ix);
      sKeys.put("layout/fragment_device_ix_set_0", com.mc.tas.base.R.layout.fragment_device_ix_set);
      sKeys.put("layout/fragment_firmware_update_0", com.mc.tas.base.R.layout.fragment_firmware_update);
      sKeys.put("layout/fragment_guide_0", com.mc.tas.base.R.layout.fragment_guide);
      sKeys.put("layout/fragment_media_0", com.mc.tas.base.R.layout.fragment_media);
      sKeys.put("layout/fragment_pdf_0", com.mc.tas.base.R.layout.fragment_pdf);
      sKeys.put("layout/fragment_remote_file_0", com.mc.tas.base.R.layout.fragment_remote_file);
      sKeys.put("layout/fragment_rtsp_0", com.mc.tas.base.R.layout.fragment_rtsp);
      sKeys.put("layout/fragment_set_info_0", com.mc.tas.base.R.layout.fragment_set_info);
      sKeys.put("layout/fragment_set_lan_0", com.mc.tas.base.R.layout.fragment_set_lan);
      sKeys.put("layout/fragment_set_net_0", com.mc.tas.base.R.layout.fragment_set_net);
      sKeys.put("layout/fragment_set_off_0", com.mc.tas.base.R.layout.fragment_set_off);
      sKeys.put("layout/fragment_set_temp_alarm_0", com.mc.tas.base.R.layout.fragment_set_temp_alarm);
      sKeys.put("layout/fragment_set_temp_same_line_0", com.mc.tas.base.R.layout.fragment_set_temp_same_line);
      sKeys.put("layout/fragment_set_tr_0", com.mc.tas.base.R.layout.fragment_set_tr);
      sKeys.put("layout/item_device_0", com.mc.tas.base.R.layout.item_device);
      sKeys.put("layout/item_ix_language_0", com.mc.tas.base.R.layout.item_ix_language);
      sKeys.put("layout/item_language_0", com.mc.tas.base.R.layout.item_language);
      sKeys.put("layout/item_media_0", com.mc.tas.base.R.layout.item_media);
      sKeys.put("layout/item_media_header_0", com.mc.tas.base.R.layout.item_media_header);
      sKeys.put("layout/item_pdf_list_0", com.mc.tas.base.R.layout.item_pdf_list);
      sKeys.put("layout/item_roi_template_list_0", com.mc.tas.base.R.layout.item_roi_template_list);
      sKeys.put("layout/pop_roi_template_0", com.mc.tas.base.R.layout.pop_roi_template);
      sKeys.put("layout/pop_share_alert_0", com.mc.tas.base.R.layout.pop_share_alert);
      sKeys.put("layout/popwindow_agreement_0", com.mc.tas.base.R.layout.popwindow_agreement);
      sKeys.put("layout/popwindow_ble_list_0", com.mc.tas.base.R.layout.popwindow_ble_list);
      sKeys.put("layout/video_view_0", com.mc.tas.base.R.layout.video_view);
      sKeys.put("layout/view_step_1_0", com.mc.tas.base.R.layout.view_step_1);
      sKeys.put("layout/view_step_2_0", com.mc.tas.base.R.layout.view_step_2);
      sKeys.put("layout/view_step_3_0", com.mc.tas.base.R.layout.view_step_3);
      sKeys.put("layout/view_step_4_0", com.mc.tas.base.R.layout.view_step_4);
      sKeys.put("layout/view_temp_params_0", com.mc.tas.base.R.layout.view_temp_params);
    }
  }
}

/*
 * Connects this package's Android layouts to their concrete ViewDataBinding classes for the data
 * binding library, in both directions. getDataBinder takes an R.layout id and uses
 * INTERNAL_LAYOUT_ID_LOOKUP to turn it into a local constant from 1 to 21. It then checks the root
 * view's tag against the expected string and builds the matching binding. getLayoutId goes the
 * other way, from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variable ids through InnerBrLookup. The static tables and the switch have to
 * agree: adding a layout means one entry in each table plus a new case.
 */
package com.garnevan.nt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnevan.nt.databinding.ActivityAddCourseEvaluationBindingImpl;
import com.garnevan.nt.databinding.ActivityBindMobileBindingImpl;
import com.garnevan.nt.databinding.ActivityChangePasswordBindingImpl;
import com.garnevan.nt.databinding.ActivityCourseSetMealTradeConfirmBindingImpl;
import com.garnevan.nt.databinding.ActivityLogin3rdInitBindingImpl;
import com.garnevan.nt.databinding.ActivityLoginBindingImpl;
import com.garnevan.nt.databinding.ActivityMyAssistantTeacherBindingImpl;
import com.garnevan.nt.databinding.ActivityMyFeedbackBindingImpl;
import com.garnevan.nt.databinding.ActivityMyFinishedCourseDetailBindingImpl;
import com.garnevan.nt.databinding.ActivityMyProfileInfoBindingImpl;
import com.garnevan.nt.databinding.ActivityMyScheduledCourseDetailBindingImpl;
import com.garnevan.nt.databinding.ActivityOrderRepayBindingImpl;
import com.garnevan.nt.databinding.ActivityRegisterBindingImpl;
import com.garnevan.nt.databinding.ActivitySubmitScheduledCourseInfoBindingImpl;
import com.garnevan.nt.databinding.ActivityTeacherCourseDetailInfoBindingImpl;
import com.garnevan.nt.databinding.ActivityTeacherCourseEvaluationListBindingImpl;
import com.garnevan.nt.databinding.ActivityUserProfileGatherBindingImpl;
import com.garnevan.nt.databinding.ActivityUserShareBindingImpl;
import com.garnevan.nt.databinding.FragmentMainMineBindingImpl;
import com.garnevan.nt.databinding.ItemForMyHistoryOrderListBindingImpl;
import com.garnevan.nt.databinding.ItemForShareActionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key. That
   * makes 0 mean "not a layout of this mapper" in the checks inside both getDataBinder overloads,
   * so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYADDCOURSEEVALUATION = 1;

  private static final int LAYOUT_ACTIVITYBINDMOBILE = 2;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYCOURSESETMEALTRADECONFIRM = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYLOGIN3RDINIT = 6;

  private static final int LAYOUT_ACTIVITYMYASSISTANTTEACHER = 7;

  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYMYFINISHEDCOURSEDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMYPROFILEINFO = 10;

  private static final int LAYOUT_ACTIVITYMYSCHEDULEDCOURSEDETAIL = 11;

  private static final int LAYOUT_ACTIVITYORDERREPAY = 12;

  private static final int LAYOUT_ACTIVITYREGISTER = 13;

  private static final int LAYOUT_ACTIVITYSUBMITSCHEDULEDCOURSEINFO = 14;

  private static final int LAYOUT_ACTIVITYTEACHERCOURSEDETAILINFO = 15;

  private static final int LAYOUT_ACTIVITYTEACHERCOURSEEVALUATIONLIST = 16;

  private static final int LAYOUT_ACTIVITYUSERPROFILEGATHER = 17;

  private static final int LAYOUT_ACTIVITYUSERSHARE = 18;

  private static final int LAYOUT_FRAGMENTMAINMINE = 19;

  private static final int LAYOUT_ITEMFORMYHISTORYORDERLIST = 20;

  private static final int LAYOUT_ITEMFORSHAREACTION = 21;

  /**
   * Maps an R.layout id to one of the 21 local constants above. The capacity is sized to that
   * count, and the static block below fills it once when the class is loaded, before any lookup
   * can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put pairs a layout resource with the constant whose switch case below builds its
    // binding. A layout put here without a matching case would pass the > 0 check, match no case
    // and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_course_evaluation, LAYOUT_ACTIVITYADDCOURSEEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_set_meal_trade_confirm, LAYOUT_ACTIVITYCOURSESETMEALTRADECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_3rd_init, LAYOUT_ACTIVITYLOGIN3RDINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_assistant_teacher, LAYOUT_ACTIVITYMYASSISTANTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_feedback, LAYOUT_ACTIVITYMYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_finished_course_detail, LAYOUT_ACTIVITYMYFINISHEDCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_profile_info, LAYOUT_ACTIVITYMYPROFILEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_scheduled_course_detail, LAYOUT_ACTIVITYMYSCHEDULEDCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_repay, LAYOUT_ACTIVITYORDERREPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_submit_scheduled_course_info, LAYOUT_ACTIVITYSUBMITSCHEDULEDCOURSEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_course_detail_info, LAYOUT_ACTIVITYTEACHERCOURSEDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teacher_course_evaluation_list, LAYOUT_ACTIVITYTEACHERCOURSEEVALUATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile_gather, LAYOUT_ACTIVITYUSERPROFILEGATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_share, LAYOUT_ACTIVITYUSERSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_mine, LAYOUT_FRAGMENTMAINMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_my_history_order_list, LAYOUT_ITEMFORMYHISTORYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_share_action, LAYOUT_ITEMFORSHAREACTION);
  }

  /**
   * Returns null only when layoutId is not in the lookup table. A known layout either yields a
   * binding or throws: RuntimeException if the root has no tag, IllegalArgumentException if the
   * tag is wrong. For example, R.layout.activity_login maps to 5, the tag must equal
   * "layout/activity_login_0", and an ActivityLoginBindingImpl is built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here, so they skip the whole block and reach the final
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag on its root view; a missing tag is treated as a hard error
      // rather than a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value stored in the table is one of the 21 cases, so the switch always matches for
      // ids that passed the > 0 check.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCOURSEEVALUATION: {
          // Calling equals on the literal means a tag that is not a String, or a String for a
          // different layout, fails the match and falls to the throw below.
          if ("layout/activity_add_course_evaluation_0".equals(tag)) {
            return new ActivityAddCourseEvaluationBindingImpl(component, view);
          }
          // The received tag goes into the message so a mismatch between inflated layout and
          // requested id can be spotted.
          throw new IllegalArgumentException("The tag for activity_add_course_evaluation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new ActivityBindMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSESETMEALTRADECONFIRM: {
          if ("layout/activity_course_set_meal_trade_confirm_0".equals(tag)) {
            return new ActivityCourseSetMealTradeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_set_meal_trade_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN3RDINIT: {
          if ("layout/activity_login_3rd_init_0".equals(tag)) {
            return new ActivityLogin3rdInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_3rd_init is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASSISTANTTEACHER: {
          if ("layout/activity_my_assistant_teacher_0".equals(tag)) {
            return new ActivityMyAssistantTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_assistant_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFEEDBACK: {
          if ("layout/activity_my_feedback_0".equals(tag)) {
            return new ActivityMyFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYFINISHEDCOURSEDETAIL: {
          if ("layout/activity_my_finished_course_detail_0".equals(tag)) {
            return new ActivityMyFinishedCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_finished_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPROFILEINFO: {
          if ("layout/activity_my_profile_info_0".equals(tag)) {
            return new ActivityMyProfileInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_profile_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYSCHEDULEDCOURSEDETAIL: {
          if ("layout/activity_my_scheduled_course_detail_0".equals(tag)) {
            return new ActivityMyScheduledCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_scheduled_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERREPAY: {
          if ("layout/activity_order_repay_0".equals(tag)) {
            return new ActivityOrderRepayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_repay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBMITSCHEDULEDCOURSEINFO: {
          if ("layout/activity_submit_scheduled_course_info_0".equals(tag)) {
            return new ActivitySubmitScheduledCourseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_submit_scheduled_course_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERCOURSEDETAILINFO: {
          if ("layout/activity_teacher_course_detail_info_0".equals(tag)) {
            return new ActivityTeacherCourseDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_course_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERCOURSEEVALUATIONLIST: {
          if ("layout/activity_teacher_course_evaluation_list_0".equals(tag)) {
            return new ActivityTeacherCourseEvaluationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_course_evaluation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILEGATHER: {
          if ("layout/activity_user_profile_gather_0".equals(tag)) {
            return new ActivityUserProfileGatherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile_gather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSHARE: {
          if ("layout/activity_user_share_0".equals(tag)) {
            return new ActivityUserShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINMINE: {
          if ("layout/fragment_main_mine_0".equals(tag)) {
            return new FragmentMainMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORMYHISTORYORDERLIST: {
          if ("layout/item_for_my_history_order_list_0".equals(tag)) {
            return new ItemForMyHistoryOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_my_history_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORSHAREACTION: {
          if ("layout/item_for_share_action_0".equals(tag)) {
            return new ItemForShareActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_share_action is invalid. Received: " + tag);
        }
      }
    }
    // A null result signals that this mapper has no binding for the layout.
    return null;
  }

  /**
   * Multi-root variant: null or empty arrays give null at once. For a known layout, only the first
   * view's tag is required to be present. No layout here builds a binding from several roots, so
   * every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on any further roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id, with 0 as the "unknown" answer for
   * both a null tag and a tag not in the map. For example, "layout/activity_register_0" gives
   * R.layout.activity_register. The Integer from the map is unboxed only after the null check, so
   * a miss cannot throw.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Ids 0 through 13 give a variable name, for example 13 gives "viewModel". Any other id yields
   * null from SparseArray.get, which is passed back as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers to consult besides this one. The list is created with room for 2 but
   * holds one entry, the base adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper for the library's base adapters (com.telvilia has no bindings, so no mapper).
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is newly built on each call, so callers may keep or change it without affecting
    // later calls.
    return result;
  }

  /**
   * Holder for binding variable names, keyed by small integer id. As a nested static class it is
   * initialized on first use, which here means the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 14 matches the entries 0 through 13, which are dense and inserted in ascending key
     * order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is "_all", the entry at the bottom of the range, followed by the named variables in
      // alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "checkedDrawable");
      sKeys.put(2, "dateInfo");
      sKeys.put(3, "defaultTeacherAvatar");
      sKeys.put(4, "defaultUserAvatar");
      sKeys.put(5, "iconDrawable");
      sKeys.put(6, "isDataLoadOk");
      sKeys.put(7, "onClickEvent");
      sKeys.put(8, "orderInfo");
      sKeys.put(9, "platformName");
      sKeys.put(10, "teacherDefaultAvatar");
      sKeys.put(11, "totalScore");
      sKeys.put(12, "uncheckDrawable");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout map used by getLayoutId, initialized on first use like
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 21 gives a table of 32 buckets with a resize threshold of 24 at the default
     * load factor, so the 21 puts below never trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Keys must be exactly the tag strings tested in getDataBinder. A layout whose string
      // differs between the two places would be found by one lookup and rejected by the other.
      sKeys.put("layout/activity_add_course_evaluation_0", com.garnevan.nt.R.layout.activity_add_course_evaluation);
      sKeys.put("layout/activity_bind_mobile_0", com.garnevan.nt.R.layout.activity_bind_mobile);
      sKeys.put("layout/activity_change_password_0", com.garnevan.nt.R.layout.activity_change_password);
      sKeys.put("layout/activity_course_set_meal_trade_confirm_0", com.garnevan.nt.R.layout.activity_course_set_meal_trade_confirm);
      sKeys.put("layout/activity_login_0", com.garnevan.nt.R.layout.activity_login);
      sKeys.put("layout/activity_login_3rd_init_0", com.garnevan.nt.R.layout.activity_login_3rd_init);
      sKeys.put("layout/activity_my_assistant_teacher_0", com.garnevan.nt.R.layout.activity_my_assistant_teacher);
      sKeys.put("layout/activity_my_feedback_0", com.garnevan.nt.R.layout.activity_my_feedback);
      sKeys.put("layout/activity_my_finished_course_detail_0", com.garnevan.nt.R.layout.activity_my_finished_course_detail);
      sKeys.put("layout/activity_my_profile_info_0", com.garnevan.nt.R.layout.activity_my_profile_info);
      sKeys.put("layout/activity_my_scheduled_course_detail_0", com.garnevan.nt.R.layout.activity_my_scheduled_course_detail);
      sKeys.put("layout/activity_order_repay_0", com.garnevan.nt.R.layout.activity_order_repay);
      sKeys.put("layout/activity_register_0", com.garnevan.nt.R.layout.activity_register);
      sKeys.put("layout/activity_submit_scheduled_course_info_0", com.garnevan.nt.R.layout.activity_submit_scheduled_course_info);
      sKeys.put("layout/activity_teacher_course_detail_info_0", com.garnevan.nt.R.layout.activity_teacher_course_detail_info);
      sKeys.put("layout/activity_teacher_course_evaluation_list_0", com.garnevan.nt.R.layout.activity_teacher_course_evaluation_list);
      sKeys.put("layout/activity_user_profile_gather_0", com.garnevan.nt.R.layout.activity_user_profile_gather);
      sKeys.put("layout/activity_user_share_0", com.garnevan.nt.R.layout.activity_user_share);
      sKeys.put("layout/fragment_main_mine_0", com.garnevan.nt.R.layout.fragment_main_mine);
      sKeys.put("layout/item_for_my_history_order_list_0", com.garnevan.nt.R.layout.item_for_my_history_order_list);
      sKeys.put("layout/item_for_share_action_0", com.garnevan.nt.R.layout.item_for_share_action);
    }
  }
}

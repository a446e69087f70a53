/*
 * Exercises the gallery (FileActivity's media fragment) and the media preview on files that
 * AppFiles writes in setUp. The files get fixed timestamps, so their order and day grouping are
 * known in advance. openGallery starts Home, taps its files button, starts the gallery from the
 * intent Home sent, then waits for the adapter's scan; media and adapter() read state from that
 * gallery. Tests drive select mode, delete, share and preview by clicks. Results are read from the
 * adapter's show and selection lists, the files on disk, started intents, toasts and the content
 * resolver's insert log. Share tests reach the popup through the application's latest popup window
 * and unpack the zip the app wrote.
 */
package com.mc.tas.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.mc.tas.base.activity.AnalysisActivity;
import com.mc.tas.base.activity.FileActivity;
import com.mc.tas.base.activity.HomeActivity;
import com.mc.tas.base.activity.MediaPreviewActivity;
import com.mc.tas.base.adapter.MediaListAdapter;
import com.mc.tas.base.bean.MediaItemData;
import com.mc.tas.base.databinding.FragmentMediaBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The gallery and the media preview on files the app saved. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * The pair AppFiles.photo writes for one shot on DAY2: the gallery lists photo[1] and hides
     * photo[0], which the tests expect to be deleted and shared along with it.
     */
    private File[] photo;
    /**
     * plain and png are pictures without a companion and video is an mp4; their DAY1 offsets of
     * 3000, 2000 and 1000 fix the newest-first order plain, png, video.
     */
    private File plain, png, video;

    private FileActivity gallery;
    /**
     * Binding of the gallery's media fragment, giving the tabs, the select, delete and share
     * buttons and the grid.
     */
    private FragmentMediaBinding media;

    @Before
    public void setUp() throws IOException {
        AppFiles.makeFolders();
        photo = AppFiles.photo("IMG_20240102100000", AppFiles.DAY2);
        plain = AppFiles.image("IMG_20240101090000.jpg", AppFiles.DAY1 + 3000);
        png = AppFiles.image("shot.png", AppFiles.DAY1 + 2000);
        video = AppFiles.bytes(AppFiles.media(), "VID_20240101080000.mp4", AppFiles.DAY1 + 1000);
        // A .txt file is written too, so the listing tests show that non-media files are left out.
        AppFiles.bytes(AppFiles.media(), "notes.txt", AppFiles.DAY1);
    }

    /** Home's files button, then the gallery's first page once its scan is shown. */
    private void openGallery() {
        HomeActivity home = Screens.start(HomeActivity.class, null);
        home.findViewById(R.id.layout_file).performClick();
        // The gallery is started from the intent Home launched rather than built directly, so its
        // extras are the ones Home sets.
        gallery = (FileActivity) Screens.start(Screens.next(home, FileActivity.class));
        media = DataBindingUtil.getBinding(gallery.mediaFragment.requireView());
        // The file scan is not finished when the activity starts; every assertion on the list
        // needs it filled first.
        Screens.waitFor("the gallery lists the files", () -> !adapter().getShowDataList().isEmpty());
    }

    private MediaListAdapter adapter() {
        return (MediaListAdapter) media.recycleView.getAdapter();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        // Reads getShowDataList, the current tab's media items without headers, in adapter order.
        for (MediaItemData item : adapter().getShowDataList()) names.add(item.getFileName());
        return names;
    }

    /** The grid cell showing a file. */
    private View cell(File file) {
        // Matches by path only at adapter positions holding a MediaItemData, which skips day
        // headers; Screens.row returns the view at the matching position.
        return Screens.row(media.recycleView, i -> adapter().getData().get(i) instanceof MediaItemData
                && file.getPath().equals(((MediaItemData) adapter().getData().get(i)).getPath()));
    }

    @Test
    public void aVideoWithoutAFrameCountShowsItsLength() {
        // Only a duration is registered, in milliseconds as MediaMetadataRetriever reports it:
        // 65000 ms = 1 min 5 s, which the cell must show as 00:01:05.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        openGallery();
        assertEquals("00:01:05", ((TextView) cell(video).findViewById(R.id.video_len)).getText().toString());
    }

    @Test
    public void galleryListsTheSavedFilesByDayAndTab() {
        openGallery();
        // newest first, the -DC.jpg half of a pair and other files left out
        assertEquals(Arrays.asList(photo[1].getName(), plain.getName(), png.getName(), video.getName()), shown());
        // Four files on two days: 2 header rows + 4 items = 6.
        assertEquals("one header per day", 6, adapter().getItemCount());

        media.tvImage.performClick();
        // The pictures tab keeps the photo and both image files; the videos tab keeps only the
        // mp4.
        assertEquals(Arrays.asList(photo[1].getName(), plain.getName(), png.getName()), shown());
        media.tvVideo.performClick();
        assertEquals(Arrays.asList(video.getName()), shown());
        media.tvAll.performClick();
        assertEquals(4, shown().size());
    }

    @Test
    public void deletingAPhotoRemovesItsCompanion() {
        openGallery();
        // Select mode has to be on first, otherwise tapping a cell opens the preview.
        media.tvSelect.performClick();
        cell(photo[1]).performClick();
        Screens.waitFor("delete is offered", () -> media.ivDel.getVisibility() == View.VISIBLE);
        media.ivDel.performClick();
        // Confirms the delete dialog; both photo files go and the other three stay.
        Screens.confirm();

        assertFalse(photo[0].exists());
        assertFalse(photo[1].exists());
        assertTrue(plain.exists() && png.exists() && video.exists());
        assertEquals(Arrays.asList(plain.getName(), png.getName(), video.getName()), shown());
    }

    /** Taps a choice of the share popup (tv_item1: files, tv_item2: zip). */
    private static void shareAs(int choice) {
        // The share choices sit in a PopupWindow, so they are reached through the shadow
        // application rather than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
    }

    /** The chooser the screen opened, with the share it wraps. */
    private static Intent sharedIntent(Activity from) {
        // The next started activity must be a chooser that wraps the share intent in EXTRA_INTENT,
        // with read permission granted on its URIs.
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertNotNull("the share sheet opened", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return share;
    }

    /** The sorted entries of the zip the app shared (the file behind the provider's URI). */
    private List<String> zipEntries(Intent share) throws IOException {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.mc.tas.base.fileprovider", uri.getAuthority());
        // This path under the fileprovider authority corresponds to temp/share.zip beside the
        // media folder, which is the file opened below.
        assertEquals("/app_files/temp/share.zip", uri.getPath());
        List<String> names = new ArrayList<>();
        File zipFile = new File(AppFiles.media().getParentFile(), "temp/share.zip");
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) names.add(e.getName());
        }
        // Natural-order sort, so the assertions do not depend on the order in which the app wrote
        // the entries.
        names.sort(null);
        return names;
    }

    @Test
    public void sharingTheSelectionAsZipTakesTheCompanionsAlong() throws IOException {
        openGallery();
        media.tvSelect.performClick();
        cell(photo[1]).performClick();
        cell(video).performClick();
        Screens.waitFor("share is offered", () -> media.ivShare.getVisibility() == View.VISIBLE);
        media.ivShare.performClick();
        shareAs(R.id.tv_item2);

        // Selecting photo[1] also packs photo[0], so three entries come from two selected cells.
        assertEquals(Arrays.asList(photo[0].getName(), photo[1].getName(), video.getName()),
                zipEntries(sharedIntent(gallery)));
    }

    @Test
    public void aSelectionThatCannotBeZippedIsNotShared() {
        openGallery();
        media.tvSelect.performClick();
        cell(video).performClick();
        Screens.waitFor("share is offered", () -> media.ivShare.getVisibility() == View.VISIBLE);
        // The video is removed after it is selected but before sharing, so zipping fails; no
        // chooser opens and the failure toast shows.
        assertTrue(video.delete());
        media.ivShare.performClick();
        shareAs(R.id.tv_item2);

        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.setting_failed), Screens.lastToast());
    }

    @Test
    public void sharingTheSelectionAsFilesSendsEachFile() {
        openGallery();
        media.tvSelect.performClick();
        cell(plain).performClick();
        cell(png).performClick();
        Screens.waitFor("share is offered", () -> media.ivShare.getVisibility() == View.VISIBLE);
        media.ivShare.performClick();
        shareAs(R.id.tv_item1);

        Intent share = sharedIntent(gallery);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri uri : uris) assertEquals("com.mc.tas.base.fileprovider", uri.getAuthority());
    }

    @Test
    public void noMoreThanTwentyFilesAreShared() throws IOException {
        // 17 extra pictures plus the 4 listed files make 21, one more than the limit of 20 in the
        // toast below.
        for (int i = 0; i < 17; i++) AppFiles.image("extra" + i + ".png", AppFiles.DAY1 - i * 1000L);
        openGallery();
        media.tvSelect.performClick();
        media.tvSelAll.performClick();
        assertEquals(21, adapter().getSelDataList().size());
        media.ivShare.performClick();

        assertEquals(gallery.getString(R.string.max_sel_quantity) + ":20", Screens.lastToast());
        // With the limit exceeded nothing is started, not even the chooser.
        assertEquals(null, shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void selectAllOnThePicturesTabSelectsEveryPicture() {
        openGallery();
        media.tvImage.performClick();
        media.tvSelect.performClick();
        cell(plain).performClick();
        Screens.waitFor("one picture selected", () -> adapter().getSelDataList().size() == 1);
        // one of three pictures is selected, so the next tap selects them all
        media.tvSelAll.performClick();
        // All three pictures on this tab and not the video; delete is offered for the selection.
        assertEquals(3, adapter().getSelDataList().size());
        assertEquals(View.VISIBLE, media.ivDel.getVisibility());
    }

    /** A tap on a file outside select mode opens the preview on it. */
    private MediaPreviewActivity preview(File file) {
        cell(file).performClick();
        // peek leaves the intent in place so Screens.next can take it.
        Screens.waitFor("the preview starts", () -> shadowOf(gallery).peekNextStartedActivity() != null);
        return (MediaPreviewActivity) Screens.start(Screens.next(gallery, MediaPreviewActivity.class));
    }

    private static String title(MediaPreviewActivity p) {
        return Screens.text(p, R.id.tvTitle);
    }

    @Test
    public void previewSwipesAndEditOpensAnalysis() {
        openGallery();
        // photo[1] is the newest file, so it sits at page 0 of the preview pager, which follows
        // the gallery order photo, plain, png, video.
        MediaPreviewActivity p = preview(photo[1]);
        assertEquals(photo[1].getName(), title(p));
        View edit = p.findViewById(R.id.iv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());

        // a plain picture has no temperature data to analyse, nor has a video
        ViewPager pager = p.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        assertEquals(plain.getName(), title(p));
        assertEquals(View.GONE, edit.getVisibility());
        // Page 3 is the video, the last of the four files.
        pager.setCurrentItem(3);
        assertEquals(video.getName(), title(p));
        assertEquals(View.GONE, edit.getVisibility());
        // Back on the thermal photo, whose edit button opens analysis with the photo's path in
        // imgPath.
        pager.setCurrentItem(0);

        edit.performClick();
        Intent analysis = Screens.next(p, AnalysisActivity.class);
        assertEquals(photo[1].getPath(), analysis.getStringExtra("imgPath"));
    }

    @Test
    public void deletingInThePreviewRemovesThePairAndTheGalleryFollows() {
        openGallery();
        MediaPreviewActivity p = preview(photo[1]);
        ViewGroup bottom = p.findViewById(R.id.ll_bottom);
        // The bottom bar's fourth child is taken as the delete action; this depends on the child
        // order of ll_bottom.
        bottom.getChildAt(3).performClick();
        Screens.confirm();

        assertFalse(photo[0].exists() || photo[1].exists());
        // After deletion the preview moves on to the next file, plain.
        assertEquals(plain.getName(), title(p));
        Screens.waitFor("the gallery drops the photo", () -> !shown().contains(photo[1].getName()));
        // The gallery drops the pair as well, leaving three files.
        assertEquals(3, shown().size());
    }

    @Test
    public void previewSharesAThermalPictureAsAZipWithItsCompanion() throws IOException {
        openGallery();
        MediaPreviewActivity p = preview(photo[1]);
        p.findViewById(R.id.iv_share).performClick();
        shareAs(R.id.tv_item2);
        // Only the pair is zipped: photo[0] and photo[1].
        assertEquals(Arrays.asList(photo[0].getName(), photo[1].getName()), zipEntries(sharedIntent(p)));
    }

    @Test
    public void previewSavesThePictureToTheSystemAlbum() {
        // Read-media permissions are granted beforehand, so saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        openGallery();
        MediaPreviewActivity p = preview(photo[1]);
        ((ViewGroup) p.findViewById(R.id.ll_bottom)).getChildAt(2).performClick();
        // Waits for any toast, then checks that it is the success text.
        Screens.waitFor("a toast", () -> Screens.lastToast() != null);

        assertEquals(p.getString(R.string.save_success), Screens.lastToast());
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(p.getContentResolver()).getInsertStatements();
        // The last insert into the content resolver is the saved picture, whose values give its
        // name, the JPEG type and the Pictures folder.
        ContentValues saved = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals(photo[1].getName(), saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("image/jpeg", saved.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    }
}

/*
 * Builds a thermal report screen: an image from the shared bitmap cache above a SmartTable of
 * measurement settings read from the launching Intent's extras. onCreate binds views through
 * initView, formats the extras into string fields, and only then builds the table, because the
 * table's titles and cells read those fields. The right button renders the main layout into a
 * one-page PDF. The share button renders the same PDF without a toast and passes its path to
 * ShareUtil if the file exists. The left button closes the screen.
 */
package com.mc.tas.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mc.tas.base.R;
import com.mc.tas.base.utils.Constants;
import com.mc.tas.base.utils.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportActivity extends BaseActivity {

    private Context mContext;
    private ImageView irImage;
    private Button btnRight, btnShare;
    private TextView btnLeft;
    private ConstraintLayout clMain;
    /**
     * Unit label added in parentheses to the temperature titles, as distUnit is to the distance
     * title; both must be set before initSmartTable runs.
     */
    String tempUnit;

    String distUnit;
    private String deviceName;
    private String emissivity;
    private String distance;
    private String ambientTemp;
    private String atmoPermeability;

    private SmartTable smartTable;
    private TextView title_name;
    private ConstraintLayout layoutTitle;
    /**
     * Always two decimals with Locale.US symbols, so 0.9 becomes "0.90" with a dot even where the
     * device locale uses a comma.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    private String len;

    public static void main(String[] args) {
        try {
            //创建接收方的DatagramSocket，指定端口号
            DatagramSocket socket = new DatagramSocket(3001);
            //创建接收用的数据报
            byte[] buf = new byte[1024];//存储发送方的数据
            DatagramPacket packet = new DatagramPacket(buf, buf.length);

            socket.receive(packet);//此方法在接收到数据报之前会一直阻塞
            String result = new String(buf);//将接收到的数据显示到控制台
            System.out.println(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        mContext = ReportActivity.this;

        initView();
        title_name.setText(getString(R.string.thermo_report));

        Intent intent = getIntent();

        intent.getExtras().getString("path");
        deviceName = intent.getExtras().getString("deviceModel");
        Log.d("TAG==========", "onCreate: " + deviceName);

        // Each value is formatted its own way. Emissivity and atmoPermeability get two decimals,
        // distance keeps Float.toString output such as "1.5", and ambientTemp is rounded to a
        // whole number in the default locale, so 23.6 becomes "24". A missing float key reads as
        // 0.
        emissivity = decimalFormat.format(intent.getExtras().getFloat("emissivity"));
        distance = String.valueOf(intent.getExtras().getFloat("distance"));
        ambientTemp = String.format("%.0f", intent.getExtras().getFloat("ambientTemp"));
        atmoPermeability = decimalFormat.format(intent.getExtras().getFloat("atmoPermeability"));
        tempUnit = intent.getExtras().getString("tempUnit");
        distUnit = intent.getExtras().getString("distUnit");

        irImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image does not travel in the Intent; the screen shows whatever bitmap Constants
        // holds when it opens.
        irImage.setImageBitmap(Constants.getCacheBitmap());
        smartTable = findViewById(R.id.smart_table);
        initSmartTable();

        // Android 5 style bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.black));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void initView() {
        super.initView();
        layoutTitle = findViewById(R.id.layout_title);
        irImage = findViewById(R.id.iv_ir_image);
        clMain = findViewById(R.id.cl_main);
        btnLeft = findViewById(R.id.btn_left);
        btnShare = findViewById(R.id.btn_share);
        btnRight = findViewById(R.id.btn_right);
        title_name = findViewById(R.id.title_name);
        btnRight.setOnClickListener(mOnClickListener);
        btnLeft.setOnClickListener(mOnClickListener);
        btnShare.setOnClickListener(mOnClickListener);

        // IR shows the title bar, while ICI and NEUTRAL make it INVISIBLE, which keeps its space
        // in the layout; an unlisted value leaves the layout's own setting.
        switch (Constants.getReleaseType()) {
            case IR:
                layoutTitle.setVisibility(View.VISIBLE);
                break;
            case ICI:
            case NEUTRAL:
                layoutTitle.setVisibility(View.INVISIBLE);
                break;
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_right) {
                savePDFFile(true);
            } else if (v.getId() == R.id.btn_left) {
                finish();
            } else if (v.getId() == R.id.btn_share) {
                // Saved without a toast, so the user sees only the share sheet or the error
                // message.
                File file = savePDFFile(false);
                if (FileUtils.isFileExists(file)) {
                    ShareUtil.shareSinglePDFToTimeLine(ReportActivity.this, file.getPath());
                } else {
                    ToastUtils.showShort(getString(R.string.error_device));
                }
            }
        }
    };

    //将该layout所代表的view对象保存为PDF文件
    private File savePDFFile(boolean isShowToast) {
        // create a new document
        PdfDocument document = new PdfDocument();
        // crate a page description
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(clMain.getWidth(), clMain.getHeight(), 1).create();
        // start a page
        PdfDocument.Page page = document.startPage(pageInfo);
        // draw something on the page
        clMain.draw(page.getCanvas());
        // finish the page
        document.finishPage(page);

        // write the document content
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());// pdf with time stamp
        // The page above takes clMain's current pixel size and a draw of clMain, so the PDF
        // matches the screen, image and table included, and needs a laid-out view. The name is "i"
        // plus the local time to the second, so two saves in one second share a path and the later
        // overwrites the earlier.
        File destFile = new File(PathUtils.join(PathUtils.getExternalAppFilesPath(), Constants.getPDF_PATH()), String.format("i%s.pdf", time));
        FileOutputStream outStream = null;
        try {
            // If the target directory does not exist, opening the stream throws
            // FileNotFoundException, which the IOException handler catches.
            outStream = new FileOutputStream(destFile);
            document.writeTo(outStream);
            if (isShowToast) {
                ToastUtils.showShort(getString(R.string.save_success));
            }
        } catch (IOException e) {
            // A write failure removes the partial file, and the path is still returned.
            e.printStackTrace();
            destFile.delete();
            if (isShowToast) {
                ToastUtils.showShort(getString(R.string.error_device));
            }
        } finally {
            // close the document
            document.close();
            // The stream close has its own try, so a failure there is only logged and the method
            // still returns the path.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The file may be missing, so callers check it exists, as the share branch
        // does.
        return destFile;
    }

    /**
     * SmartTable fills each Column from the row object's field of the given name, so "device",
     * "lensConfig" and "emissivity" must match RowDataWrapper's fields. The grid has three
     * columns: titles for device, reflected temperature and emissivity, then a row of their
     * values, a row of labels for distance, atmospheric temperature and transmissivity, and a row
     * of those values.
     */
    void initSmartTable() {
        Column<String> device = new Column<>(convertTextSpaceToReturn(getString(R.string.device_name), 6), "device");
        Column<String> lensConfig = new Column<>(convertTextSpaceToReturn(getString(R.string.reflected_temp) + "(" + tempUnit + ")", 6), "lensConfig");
        // This local Column shadows the emissivity field, which is why the row below reads
        // this.emissivity.
        Column<String> emissivity = new Column<>(convertTextSpaceToReturn(getString(R.string.emissivity), 6), "emissivity");

        List<RowDataWrapper> rowDataWrapperList = new ArrayList<>();
        // ambientTemp fills both the reflected temperature cell here and the atmospheric
        // temperature cell in the third row.
        RowDataWrapper wrapper = new RowDataWrapper(deviceName, ambientTemp, this.emissivity);//反射温度跟随设备参数同步
        RowDataWrapper wrapper1 = new RowDataWrapper(convertTextSpaceToReturn(getString(R.string.target_distance), 6) + "(" + distUnit + ")",
                convertTextSpaceToReturn(getString(R.string.atmos_temp), 6) + "(" + tempUnit + ")", //大气温度跟随设备参数同步
                convertTextSpaceToReturn(getString(R.string.atmospheric_transmissivity), 6));//大气穿透率
        RowDataWrapper wrapper2 = new RowDataWrapper(distance, ambientTemp, atmoPermeability);
        rowDataWrapperList.add(wrapper);
        rowDataWrapperList.add(wrapper1);
        rowDataWrapperList.add(wrapper2);

        TableData<RowDataWrapper> tableData = new TableData<>(getString(R.string.thermo_report), rowDataWrapperList, device, lensConfig, emissivity);
        smartTable.setTableData(tableData);

        smartTable.getConfig().setMinTableWidth(ConvertUtils.dp2px(380));
        smartTable.getConfig().setContentStyle(new FontStyle(30, Color.BLACK));
        smartTable.getConfig().setColumnTitleStyle(new FontStyle(30, Color.BLACK));
        smartTable.getConfig().setTableTitleStyle(new FontStyle(45, Color.BLACK));

        smartTable.getConfig().setShowXSequence(false);
        smartTable.getConfig().setShowYSequence(false);
        smartTable.getConfig().setColumnTitleHorizontalPadding(1);
    }

    /**
     * Only a label longer than length characters is split, by turning every space into a newline:
     * with 6, "Device Name" becomes "Device\nName" and "Model" stays as it is. A long label with
     * no spaces stays on one line.
     */
    public String convertTextSpaceToReturn(String originText, int length) {
        if (originText.length() > length) {
            originText = originText.replace(" ", "\n");
        }
        return originText;
    }

    /**
     * Holds any text per column, labels as well as values, since the columns read its fields by
     * name only.
     */
    class RowDataWrapper {
        private Context mContext;

        private String device;
        private String lensConfig;
        private String emissivity;

        public RowDataWrapper(String device, String lensConfig, String emissivity) {
            this.device = device;
            this.lensConfig = lensConfig;
            this.emissivity = emissivity;
        }
    }
}

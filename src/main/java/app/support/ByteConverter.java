/*
 * Casts payload objects to byte arrays through PayloadTransform.apply, and fills an
 * EncoderRegistry with class-to-encoder bindings. The three public constants and the lazily
 * created instance differ only in the type code they carry. apply reads that code, but both of its
 * branches end in the same cast, so all of these objects behave alike. registerEncoders reads no
 * field of this object, so it produces the same bindings whichever ByteConverter it is called on.
 * Reading each encoder's INSTANCE there is also what first initializes those encoder classes and
 * runs their static blocks.
 */
package app.support;

import fileloader.ResponseHandler;
import registry.EncoderRegistry;
import transform.PayloadTransform;

/**
 * Its only state is the final int type, which is fixed at construction and never changes
 * afterwards.
 */
public final class ByteConverter implements PayloadTransform {
    /**
     * Shared objects for type codes 1, 2 and 3. apply gives the same cast result for each of them;
     * for example, BYTE_TYPE_3.apply(arr) returns the same array reference arr.
     */
    public static final ByteConverter BYTE_TYPE_1 = new ByteConverter(1);
    public static final ByteConverter BYTE_TYPE_2 = new ByteConverter(2);
    public static final ByteConverter BYTE_TYPE_3 = new ByteConverter(3);

    /**
     * Selector read by apply. Only the value 2 has its own case; any other int, such as 0, 1, 3 or
     * a negative number, takes the default branch.
     */
    public final int type;

    /**
     * Accepts any int without checking, because apply has a default branch for codes it does not
     * list.
     */
    public ByteConverter(int type) {
        this.type = type;
    }

    /**
     * Returns obj as a byte[] whatever the type code. A byte[] comes back as the same reference,
     * null comes back as null, and any other object fails with ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            // Code 2 performs the same cast through a local variable, so its result matches the
            // default branch exactly.
            case 2:
                byte[] bArr = (byte[]) obj;
                return bArr;
            // Codes other than 2 land here, including 0 from ensureInstance and 1 and 3 from the
            // constants.
            default:
                return (byte[]) obj;
        }
    }
    /**
     * Lazily created shared object. It stays null until ensureInstance runs, so code that reads it
     * before that call sees null.
     */
    public static ByteConverter instance;
    /**
     * Synchronized on ByteConverter.class, so two threads making the first call at the same time
     * still create one object between them. Later calls find instance non-null and leave it as it
     * is.
     */
    public static synchronized void ensureInstance(){
        if(instance ==null){
            // Type 0 is none of the constants' codes, so this object goes to apply's default
            // branch.
            instance = new ByteConverter(0);
        }
    }

    /**
     * Binds each listed class to its encoder's shared INSTANCE in the given registry, in source
     * order. Reading XEncoder.INSTANCE initializes that encoder class if it has not been
     * initialized yet. An exception thrown in an encoder's static block therefore surfaces here as
     * ExceptionInInitializerError, and the bindings after it are not made.
     */
    public void registerEncoders(EncoderRegistry builder) {
        // Keys are Class objects and values are the encoders' singletons, so calling this method
        // again binds the same encoder objects rather than new ones.
        builder.bind(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        builder.bind(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        builder.bind(PlatformInfo.class, PlatformInfoEncoder.INSTANCE);
        builder.bind(MathUtils.class, MathUtilsEncoder.INSTANCE);
        builder.bind(BuildInfo.class, BuildInfoEncoder.INSTANCE);
        builder.bind(VersionInfo.class, VersionInfoEncoder.INSTANCE);
        builder.bind(OptionInfo.class, OptionInfoEncoder.INSTANCE);
        builder.bind(ResourceChecker.class, ResourceCheckerEncoder.INSTANCE);
        builder.bind(ResultInfo.class, ResultInfoEncoder.INSTANCE);
        builder.bind(EdgeTreatment.class, EdgeTreatmentEncoder.INSTANCE);
        builder.bind(DownloadDialogs.class, DownloadDialogsEncoder.INSTANCE);
        builder.bind(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
        builder.bind(TimingInfo.class, TimingInfoEncoder.INSTANCE);
        builder.bind(AnalyticsLogger.class, AnalyticsLoggerEncoder.INSTANCE);
        builder.bind(CountInfo.class, CountInfoEncoder.INSTANCE);
        builder.bind(StatusInfo.class, StatusInfoEncoder.INSTANCE);
        builder.bind(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        builder.bind(TargetInfo.class, TargetInfoEncoder.INSTANCE);
        builder.bind(RequestInfo.class, RequestInfoEncoder.INSTANCE);
        builder.bind(ResponseInfo.class, ResponseInfoEncoder.INSTANCE);
        builder.bind(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        builder.bind(FilterUtils.class, FilterUtilsEncoder.INSTANCE);
        builder.bind(EntryInfo.class, EntryInfoEncoder.INSTANCE);
        builder.bind(ItemInfo.class, ItemInfoEncoder.INSTANCE);
        builder.bind(DetailInfo.class, DetailInfoEncoder.INSTANCE);
        builder.bind(SummaryInfo.class, SummaryInfoEncoder.INSTANCE);
        builder.bind(MetricInfo.class, MetricInfoEncoder.INSTANCE);
        builder.bind(SettingInfo.class, SettingInfoEncoder.INSTANCE);
        builder.bind(StateInfo.class, StateInfoEncoder.INSTANCE);
        builder.bind(ScreenUtils.class, ScreenUtilsEncoder.INSTANCE);
        builder.bind(FlagInfo.class, FlagInfoEncoder.INSTANCE);
        builder.bind(ModeInfo.class, ModeInfoEncoder.INSTANCE);
        builder.bind(InputInfo.class, InputInfoEncoder.INSTANCE);
        builder.bind(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        builder.bind(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        builder.bind(DensityUtils.class, DensityUtilsEncoder.INSTANCE);
        builder.bind(ImageInfo.class, ImageInfoEncoder.INSTANCE);
        builder.bind(RegionInfo.class, RegionInfoEncoder.INSTANCE);
        builder.bind(GradientMath.class, GradientMathEncoder.INSTANCE);
        builder.bind(ListScroller.class, ListScrollerEncoder.INSTANCE);
        builder.bind(SizeInfo.class, SizeInfoEncoder.INSTANCE);
        builder.bind(StatusBarUtils.class, StatusBarUtilsEncoder.INSTANCE);
        builder.bind(BitmapScaler.class, BitmapScalerEncoder.INSTANCE);
        builder.bind(StringFormats.class, StringFormatsEncoder.INSTANCE);
        builder.bind(FormatInfo.class, FormatInfoEncoder.INSTANCE);
        builder.bind(RotationInfo.class, RotationInfoEncoder.INSTANCE);
        builder.bind(ScoreInfo.class, ScoreInfoEncoder.INSTANCE);
        builder.bind(LabelInfo.class, LabelInfoEncoder.INSTANCE);
        builder.bind(LevelInfo.class, LevelInfoEncoder.INSTANCE);
        builder.bind(RangeInfo.class, RangeInfoEncoder.INSTANCE);
        builder.bind(LimitInfo.class, LimitInfoEncoder.INSTANCE);
        builder.bind(DelayInfo.class, DelayInfoEncoder.INSTANCE);
        builder.bind(CollageLoader.class, CollageLoaderEncoder.INSTANCE);
        builder.bind(FileSaveUtils.class, FileSaveUtilsEncoder.INSTANCE);
        builder.bind(RotationState.class, RotationStateEncoder.INSTANCE);
        builder.bind(DisplayUtils.class, DisplayUtilsEncoder.INSTANCE);
        builder.bind(DurationInfo.class, DurationInfoEncoder.INSTANCE);
        builder.bind(ScheduleInfo.class, ScheduleInfoEncoder.INSTANCE);
        builder.bind(AnimatorEndListener.class, AnimatorEndListenerEncoder.INSTANCE);
        builder.bind(ViewGroupLayoutCompat.class, ViewGroupLayoutCompatEncoder.INSTANCE);
        builder.bind(RetryInfo.class, RetryInfoEncoder.INSTANCE);
        builder.bind(ThemeAttributes.class, ThemeAttributesEncoder.INSTANCE);
        builder.bind(DownloadListener.class, DownloadListenerEncoder.INSTANCE);
        builder.bind(QuotaInfo.class, QuotaInfoEncoder.INSTANCE);
        builder.bind(FilterClickListener.class, FilterClickListenerEncoder.INSTANCE);
        builder.bind(ViewProvider.class, ViewProviderEncoder.INSTANCE);
        // Package-qualified keys, here and for stats.SampleInfo, usage.QueryInfo,
        // events.PayloadInfo, events.MarkerInfo and telemetry.TraceInfo, name the class in that
        // package. They do not refer to any class of the same simple name in app.support.
        builder.bind(events.HeaderInfo.class, HeaderInfoEncoder.INSTANCE);
        // ResponseHandler resolves through the import to fileloader.ResponseHandler, while its
        // encoder is ResponseHandlerEncoder from this package.
        builder.bind(ResponseHandler.class, ResponseHandlerEncoder.INSTANCE);
        builder.bind(FilterType.class, FilterTypeEncoder.INSTANCE);
        builder.bind(ScrollRunnable.class, ScrollRunnableEncoder.INSTANCE);
        builder.bind(SettingsFragment.class, SettingsFragmentEncoder.INSTANCE);
        builder.bind(CaptureManager.class, CaptureManagerEncoder.INSTANCE);
        builder.bind(ConcealAnimationListener.class, ConcealAnimationListenerEncoder.INSTANCE);
        builder.bind(SegmentTask.class, SegmentTaskEncoder.INSTANCE);
        builder.bind(PreconditionChecks.class, PreconditionChecksEncoder.INSTANCE);
        builder.bind(GalleryFragment.class, GalleryFragmentEncoder.INSTANCE);
        builder.bind(StyleFragment.class, StyleFragmentEncoder.INSTANCE);
        builder.bind(SvgPathParser.class, SvgPathParserEncoder.INSTANCE);
        builder.bind(ActivityNavigator.class, ActivityNavigatorEncoder.INSTANCE);
        builder.bind(SeekBarListener.class, SeekBarListenerEncoder.INSTANCE);
        builder.bind(UsageInfo.class, UsageInfoEncoder.INSTANCE);
        builder.bind(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
        builder.bind(StorageInfo.class, StorageInfoEncoder.INSTANCE);
        builder.bind(ConnectionInfo.class, ConnectionInfoEncoder.INSTANCE);
        builder.bind(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        builder.bind(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        builder.bind(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        builder.bind(StepInfo.class, StepInfoEncoder.INSTANCE);
        builder.bind(stats.SampleInfo.class, SampleInfoEncoder.INSTANCE);
        builder.bind(DisplayScale.class, DisplayScaleEncoder.INSTANCE);
        builder.bind(BitmapUtils.class, BitmapUtilsEncoder.INSTANCE);
        builder.bind(PhaseInfo.class, PhaseInfoEncoder.INSTANCE);
        builder.bind(StageInfo.class, StageInfoEncoder.INSTANCE);
        builder.bind(StickerDecorLoader.class, StickerDecorLoaderEncoder.INSTANCE);
        builder.bind(ActionInfo.class, ActionInfoEncoder.INSTANCE);
        builder.bind(TriggerInfo.class, TriggerInfoEncoder.INSTANCE);
        builder.bind(OriginInfo.class, OriginInfoEncoder.INSTANCE);
        builder.bind(ContextInfo.class, ContextInfoEncoder.INSTANCE);
        builder.bind(LocaleInfo.class, LocaleInfoEncoder.INSTANCE);
        builder.bind(usage.QueryInfo.class, QueryInfoEncoder.INSTANCE);
        builder.bind(AccountInfo.class, AccountInfoEncoder.INSTANCE);
        builder.bind(ProfileInfo.class, ProfileInfoEncoder.INSTANCE);
        builder.bind(CapabilityInfo.class, CapabilityInfoEncoder.INSTANCE);
        builder.bind(PuzzleLayoutFactory.class, PuzzleLayoutFactoryEncoder.INSTANCE);
        builder.bind(AccessInfo.class, AccessInfoEncoder.INSTANCE);
        builder.bind(FilterContract.class, FilterContractEncoder.INSTANCE);
        builder.bind(CameraHelper.class, CameraHelperEncoder.INSTANCE);
        builder.bind(FileStorage.class, FileStorageEncoder.INSTANCE);
        builder.bind(MessageUtils.class, MessageUtilsEncoder.INSTANCE);
        builder.bind(LaunchInfo.class, LaunchInfoEncoder.INSTANCE);
        builder.bind(ScreenInfo.class, ScreenInfoEncoder.INSTANCE);
        builder.bind(RotationConfig.class, RotationConfigEncoder.INSTANCE);
        builder.bind(RectUtils.class, RectUtilsEncoder.INSTANCE);
        builder.bind(LayoutInfo.class, LayoutInfoEncoder.INSTANCE);
        builder.bind(ThemeInfo.class, ThemeInfoEncoder.INSTANCE);
        builder.bind(ColorInfo.class, ColorInfoEncoder.INSTANCE);
        builder.bind(FontInfo.class, FontInfoEncoder.INSTANCE);
        builder.bind(FaceDetectTask.class, FaceDetectTaskEncoder.INSTANCE);
        builder.bind(StyleInfo.class, StyleInfoEncoder.INSTANCE);
        builder.bind(EffectInfo.class, EffectInfoEncoder.INSTANCE);
        builder.bind(FilterInfo.class, FilterInfoEncoder.INSTANCE);
        builder.bind(BrushInfo.class, BrushInfoEncoder.INSTANCE);
        builder.bind(events.PayloadInfo.class, PayloadInfoEncoder.INSTANCE);
        builder.bind(events.MarkerInfo.class, MarkerInfoEncoder.INSTANCE);
        builder.bind(StrokeInfo.class, StrokeInfoEncoder.INSTANCE);
        builder.bind(ShapeInfo.class, ShapeInfoEncoder.INSTANCE);
        builder.bind(telemetry.TraceInfo.class, TraceInfoEncoder.INSTANCE);
        builder.bind(TextureInfo.class, TextureInfoEncoder.INSTANCE);
        builder.bind(PatternInfo.class, PatternInfoEncoder.INSTANCE);
        builder.bind(GradientInfo.class, GradientInfoEncoder.INSTANCE);
        builder.bind(BorderInfo.class, BorderInfoEncoder.INSTANCE);
        builder.bind(ShadowInfo.class, ShadowInfoEncoder.INSTANCE);
        builder.bind(DrawHandler.class, DrawHandlerEncoder.INSTANCE);
        builder.bind(ProductionFragment.class, ProductionFragmentEncoder.INSTANCE);
        builder.bind(DecorPresetLoader.class, DecorPresetLoaderEncoder.INSTANCE);
        builder.bind(OpacityInfo.class, OpacityInfoEncoder.INSTANCE);
        builder.bind(BlendInfo.class, BlendInfoEncoder.INSTANCE);
        builder.bind(CropInfo.class, CropInfoEncoder.INSTANCE);
        builder.bind(ScaleInfo.class, ScaleInfoEncoder.INSTANCE);
        builder.bind(androidx.fragment.app.e0_2.class, FragmentRecordEncoder.INSTANCE);
        // Last binding in the list. A new record type needs its own line here, next to an encoder
        // class that exposes a static INSTANCE.
        builder.bind(ConnectivityHandler.class, ConnectivityHandlerEncoder.INSTANCE);
    }
}

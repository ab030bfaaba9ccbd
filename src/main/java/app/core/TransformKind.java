/*
 * Plays two roles: configure registers an encoder for each of a long list of app classes with a
 * ClassBinder, and apply, from Transformer, turns its input into a byte array by a cast. Instances
 * differ only by the int kind fixed at construction: three constants hold kinds 1 to 3, and a
 * lazily created shared instance holds 0. configure uses no instance state, so calling it on any
 * instance registers the same bindings.
 */
package app.core;

import binding.ClassBinder;
import records.HeaderInfo;
import transform.Transformer;

public final class TransformKind implements Transformer {
    /**
     * Public and non-final, so code elsewhere can read or replace it. It stays null until
     * initShared runs.
     */
    public static TransformKind shared;

    /**
     * Selects the branch in apply. The constants below use 1, 2 and 3, and initShared uses 0.
     */
    public final int kind;
    /**
     * Built when the class initializes, after shared gets its default null. ONE, TWO and THREE
     * differ only in kind, which only apply reads.
     */
    public static final TransformKind ONE = new TransformKind(1);
    public static final TransformKind TWO = new TransformKind(2);
    public static final TransformKind THREE = new TransformKind(3);

    /**
     * Because the constructor is public, kinds other than 0 to 3 can be made; apply's default
     * branch handles them with the same cast.
     */
    public TransformKind(int i) {
        this.kind = i;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance with kind 0,
     * and later calls keep the existing one. Reads of the field itself take no lock.
     */
    public static synchronized void initShared() {
        if (shared == null) {
            shared = new TransformKind(0);
        }
    }

    /**
     * Pairs each app class with the INSTANCE singleton of its encoder, so the same encoder object
     * serves every binder this method configures. The codecs defined beside this class
     * (BytesCodec, DoubleCodec, FloatCodec, LongCodec, ModuleRegistry and StringCodec) each cast
     * their second argument to EncoderContext when register is called. Calling configure again
     * repeats the same bind calls; what happens to a class bound twice is up to ClassBinder.bind.
     */
    public void configure(ClassBinder classBinder) {
        classBinder.bind(SessionInfo.class, SessionInfoEncoder.INSTANCE);
        classBinder.bind(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        classBinder.bind(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        classBinder.bind(NetworkUtils.class, NetworkUtilsEncoder.INSTANCE);
        classBinder.bind(ModelOptions.class, ModelOptionsEncoder.INSTANCE);
        classBinder.bind(ModelStats.class, ModelStatsEncoder.INSTANCE);
        classBinder.bind(HeaderInfo.class, AnnotationBinderE.INSTANCE);
        classBinder.bind(RecyclerScroller.class, AnnotationBinderB.INSTANCE);
        classBinder.bind(InferenceInfo.class, InferenceInfoEncoder.INSTANCE);
        classBinder.bind(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        classBinder.bind(ActivityNavigator.class, ChainSpecSingle.INSTANCE);
        classBinder.bind(AppInfo.class, AppInfoEncoder.INSTANCE);
        classBinder.bind(ErrorInfo.class, ErrorInfoEncoder.INSTANCE);
        classBinder.bind(EventInfo.class, EventInfoEncoder.INSTANCE);
        classBinder.bind(LaunchInfo.class, LaunchInfoEncoder.INSTANCE);
        classBinder.bind(FormatInfo.class, FormatInfoEncoder.INSTANCE);
        classBinder.bind(LatencyInfo.class, LatencyInfoEncoder.INSTANCE);
        classBinder.bind(ActivityLauncher.class, ActivityLauncherEncoder.INSTANCE);
        classBinder.bind(OptionsInfo.class, ClassRegistrar.INSTANCE);
        classBinder.bind(GeometryUtils.class, GeometryUtilsEncoder.INSTANCE);
        classBinder.bind(ListHolder.class, ListHolderEncoder.INSTANCE);
        classBinder.bind(MemoryInfo.class, SingleClassRegistrar.INSTANCE);
        classBinder.bind(NavBarUtils.class, NavBarUtilsEncoder.INSTANCE);
        classBinder.bind(ViewAnimUtils.class, ViewAnimUtilsEncoder.INSTANCE);
        classBinder.bind(ResultInfo.class, ResultInfoEncoder.INSTANCE);
        classBinder.bind(TextUtil.class, TextUtilEncoder.INSTANCE);
        classBinder.bind(ScreenUtils2.class, ScreenUtils2Encoder.INSTANCE);
        classBinder.bind(ServiceLocator.class, ServiceLocatorEncoder.INSTANCE);
        classBinder.bind(DownloadInfo.class, DownloadInfoEncoder.INSTANCE);
        classBinder.bind(AppFlags.class, AppFlagsEncoder.INSTANCE);
        classBinder.bind(DetectorInfo.class, DetectorInfoEncoder.INSTANCE);
        classBinder.bind(TrackingInfo.class, AnnotationBinderF.INSTANCE);
        classBinder.bind(StoragePermissions.class, StoragePermissionsEncoder.INSTANCE);
        classBinder.bind(BitmapFilter.class, BitmapFilterEncoder.INSTANCE);
        classBinder.bind(FeatureFlags.class, FeatureFlagsEncoder.INSTANCE);
        classBinder.bind(AppFlags2.class, ChainSpecDoubleB.INSTANCE);
        classBinder.bind(ToastHelper.class, ToastHelperEncoder.INSTANCE);
        classBinder.bind(ResultLauncher.class, ResultLauncherEncoder.INSTANCE);
        // ZipUtils is paired with DoubleCodec rather than an encoder named after it. CategoryInfo,
        // ScanInfo, AbstractMarker, AbstractPlaceholder and ShapeInfo likewise use this package's
        // codecs, so renaming or removing one of those codecs affects these bindings too.
        classBinder.bind(ZipUtils.class, DoubleCodec.INSTANCE);
        classBinder.bind(CameraInfo.class, CameraInfoEncoder.INSTANCE);
        classBinder.bind(DensityUtils2.class, DensityUtils2Encoder.INSTANCE);
        classBinder.bind(TimingInfo.class, TimingInfoEncoder.INSTANCE);
        classBinder.bind(ConfigInfo.class, ConfigInfoEncoder.INSTANCE);
        classBinder.bind(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        classBinder.bind(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        classBinder.bind(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        classBinder.bind(RotationInfo.class, RotationInfoEncoder.INSTANCE);
        classBinder.bind(BufferInfo.class, BufferInfoEncoder.INSTANCE);
        classBinder.bind(ThresholdInfo.class, ThresholdInfoEncoder.INSTANCE);
        classBinder.bind(AesDecryptor.class, AesDecryptorEncoder.INSTANCE);
        classBinder.bind(CategoryInfo.class, StringCodec.INSTANCE);
        classBinder.bind(LabelInfo.class, LabelInfoEncoder.INSTANCE);
        classBinder.bind(DensityUtils.class, DensityUtilsEncoder.INSTANCE);
        classBinder.bind(OutlineInfo.class, OutlineInfoEncoder.INSTANCE);
        classBinder.bind(AnchorInfo.class, AnchorInfoEncoder.INSTANCE);
        classBinder.bind(BoundsBuilder.class, BoundsBuilderEncoder.INSTANCE);
        classBinder.bind(HttpRequestBodies.class, HttpRequestBodiesEncoder.INSTANCE);
        classBinder.bind(AccelerationInfo.class, AccelerationInfoEncoder.INSTANCE);
        classBinder.bind(DelegateInfo.class, DelegateInfoEncoder.INSTANCE);
        classBinder.bind(ScanInfo.class, LongCodec.INSTANCE);
        classBinder.bind(PartitionInfo.class, PartitionInfoEncoder.INSTANCE);
        classBinder.bind(ValueFormatter.class, ValueFormatterEncoder.INSTANCE);
        classBinder.bind(ScreenUtils.class, ReflectiveRegistrar.INSTANCE);
        classBinder.bind(ConversionInfo.class, ConversionInfoEncoder.INSTANCE);
        classBinder.bind(LocaleInfo.class, LocaleInfoEncoder.INSTANCE);
        classBinder.bind(PoolingContainerHelper.class, PoolingContainerHelperEncoder.INSTANCE);
        classBinder.bind(PositionInfo.class, PositionInfoEncoder.INSTANCE);
        classBinder.bind(RequestSettings.class, RequestSettingsEncoder.INSTANCE);
        classBinder.bind(SnapshotInfo.class, SnapshotInfoEncoder.INSTANCE);
        classBinder.bind(ReplyInfo.class, ReplyInfoEncoder.INSTANCE);
        classBinder.bind(EntityInfo.class, EntityInfoEncoder.INSTANCE);
        classBinder.bind(StrokeInfo.class, StrokeInfoEncoder.INSTANCE);
        classBinder.bind(DocumentInfo.class, DocumentInfoEncoder.INSTANCE);
        classBinder.bind(CodeInfo.class, CodeInfoEncoder.INSTANCE);
        classBinder.bind(TextInfo.class, TextInfoEncoder.INSTANCE);
        classBinder.bind(DensityUtil.class, DensityUtilEncoder.INSTANCE);
        classBinder.bind(ObjectInfo.class, ObjectInfoEncoder.INSTANCE);
        classBinder.bind(TagInfo.class, TagInfoEncoder.INSTANCE);
        classBinder.bind(TrainingInfo.class, TrainingInfoEncoder.INSTANCE);
        classBinder.bind(CustomInfo.class, CustomInfoEncoder.INSTANCE);
        // Reading ModuleRegistry.INSTANCE here initializes that class if it is not yet
        // initialized, which runs its static block. So calling configure runs the static
        // initializers of every encoder class it names that has not been initialized yet.
        classBinder.bind(AbstractMarker.class, ModuleRegistry.INSTANCE);
        classBinder.bind(ShadowInfo.class, ShadowInfoEncoder.INSTANCE);
        classBinder.bind(StageInfo.class, AnnotationBinderC.INSTANCE);
        classBinder.bind(StatusInfo.class, ChainSpecTriple.INSTANCE);
        classBinder.bind(StepInfo.class, MultiClassRegistrar.INSTANCE);
        classBinder.bind(SubjectInfo.class, SubjectInfoEncoder.INSTANCE);
        classBinder.bind(TaskInfo.class, TaskInfoEncoder.INSTANCE);
        classBinder.bind(AbstractPlaceholder.class, FloatCodec.INSTANCE);
        classBinder.bind(StorageInfo.class, StorageInfoEncoder.INSTANCE);
        classBinder.bind(ThreadInfo.class, ThreadInfoEncoder.INSTANCE);
        classBinder.bind(TileInfo.class, TileInfoEncoder.INSTANCE);
        classBinder.bind(AbstractMarker2.class, AbstractMarker2Encoder.INSTANCE);
        classBinder.bind(RunInfo.class, RunInfoEncoder.INSTANCE);
        classBinder.bind(Mp4Cropper.class, Mp4CropperEncoder.INSTANCE);
        classBinder.bind(CropInfo.class, CropInfoEncoder.INSTANCE);
        classBinder.bind(ResourceRepository.class, ResourceRepositoryEncoder.INSTANCE);
        classBinder.bind(TimeFormat.class, TimeFormatEncoder.INSTANCE);
        classBinder.bind(DurationInfo.class, DurationInfoEncoder.INSTANCE);
        classBinder.bind(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
        classBinder.bind(InputInfo.class, InputInfoEncoder.INSTANCE);
        classBinder.bind(OutputInfo.class, OutputInfoEncoder.INSTANCE);
        classBinder.bind(CameraPrefKeys.class, CameraPrefKeysEncoder.INSTANCE);
        classBinder.bind(BitmapRecycler.class, BitmapRecyclerEncoder.INSTANCE);
        classBinder.bind(RegionInfo.class, RegionInfoEncoder.INSTANCE);
        classBinder.bind(ScoreInfo.class, ScoreInfoEncoder.INSTANCE);
        classBinder.bind(ModelFileUtil.class, ModelFileUtilEncoder.INSTANCE);
        classBinder.bind(StickerDecorLoader.class, StickerDecorLoaderEncoder.INSTANCE);
        classBinder.bind(FrameDecorLoader.class, FrameDecorLoaderEncoder.INSTANCE);
        // Classes with only static methods, such as ButtonBoundsBuilder and BoundsBuilder, are
        // bound too. bind receives the Class object itself, so no instance of the bound class is
        // needed, while every encoder named here needs a static INSTANCE field for the line to
        // compile.
        classBinder.bind(ButtonBoundsBuilder.class, ButtonBoundsBuilderEncoder.INSTANCE);
        classBinder.bind(PixelInfo.class, PixelInfoEncoder.INSTANCE);
        classBinder.bind(BitmapCropper.class, BitmapCropperEncoder.INSTANCE);
        classBinder.bind(ConfigFileReader.class, ConfigFileReaderEncoder.INSTANCE);
        classBinder.bind(SvgLoader.class, SvgLoaderEncoder.INSTANCE);
        classBinder.bind(ShapeInfo.class, BytesCodec.INSTANCE);
        classBinder.bind(SizeInfo.class, AnnotationBinderD.INSTANCE);
        classBinder.bind(SourceInfo.class, SourceInfoEncoder.INSTANCE);
        classBinder.bind(SpanInfo.class, AnnotationBinderG.INSTANCE);
        classBinder.bind(StreamInfo.class, StreamInfoEncoder.INSTANCE);
        classBinder.bind(RateStarDialogHelper.class, ChainSpecDouble.INSTANCE);
        classBinder.bind(RatingInfo.class, AnnotationBinderA.INSTANCE);
        classBinder.bind(UploadInfo.class, UploadInfoEncoder.INSTANCE);
        classBinder.bind(VersionInfo.class, VersionInfoEncoder.INSTANCE);
    }

    @Override
    public Object apply(Object obj) {
        // Every branch casts to byte[]: a byte array comes back as the same object, null passes
        // through, and any other input throws ClassCastException whatever the kind.
        switch (this.kind) {
            case 2:
                return (byte[]) obj;
            default:
                return (byte[]) obj;
        }
    }
}

// Stand-in for the ad SDK's dynamic-layout renderer (not published): one animation of a template element. DynamicAdConfig fills it through the
// setAnimation* names; the animators read it through shorter names, mapped here onto the same values.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class AnimationModel {
    private String type;
    private double duration;
    private double scaleX;
    private double scaleY;
    private String direction;
    private double delay;
    private int iterationCount;
    private String timeFunction;
    private double rotateAngle;
    private int interval;
    private long startTime;
    private int fillMode;
    private int playCount;
    private int offsetX;
    private int offsetY;
    private String effect;
    private String target;
    private int width;
    private int height;
    private String tag;

    public void setAnimationType(String type) { this.type = type; }
    public void setAnimationDuration(double duration) { this.duration = duration; }
    public void setAnimationScaleX(double scaleX) { this.scaleX = scaleX; }
    public void setAnimationScaleY(double scaleY) { this.scaleY = scaleY; }
    public void setAnimationDirection(String direction) { this.direction = direction; }
    public void setAnimationDelay(double delay) { this.delay = delay; }
    public void setAnimationIterationCount(int count) { this.iterationCount = count; }
    public void setAnimationTimeFunction(String timeFunction) { this.timeFunction = timeFunction; }
    public void setAnimationRotateAngle(double angle) { this.rotateAngle = angle; }
    public void setAnimationInterval(int interval) { this.interval = interval; }
    public void setAnimationStartTime(long startTime) { this.startTime = startTime; }
    public void setAnimationFillMode(int fillMode) { this.fillMode = fillMode; }
    public void setAnimationPlayCount(int playCount) { this.playCount = playCount; }
    public void setAnimationOffsetX(int offsetX) { this.offsetX = offsetX; }
    public void setAnimationOffsetY(int offsetY) { this.offsetY = offsetY; }
    public void setAnimationEffect(String effect) { this.effect = effect; }
    public void setAnimationTarget(String target) { this.target = target; }
    public void setAnimationWidth(int width) { this.width = width; }
    public void setAnimationHeight(int height) { this.height = height; }
    public void setAnimationTag(String tag) { this.tag = tag; }

    public String getAnimationType() { return type; }
    public String getType() { return type; }
    public double getAnimationDelay() { return delay; }
    public double getDelay() { return delay; }
    public double getDuration() { return duration; }
    public int getAnimationTimeOffset() { return (int) startTime; }
    public String getAnimationDirection() { return direction; }
    public int getRepeatCount() { return iterationCount; }
    public double getRepeatInterval() { return interval; }
    public String getInterpolatorType() { return timeFunction; }
    public float getAmplitude() { return (float) rotateAngle; }
    public double getFirstPulseValue() { return scaleX; }
    public double getSecondPulseValue() { return scaleY; }
    public double getAlphaFrom() { return scaleX; }
    public double getAlphaTo() { return scaleY; }
    public int getTranslateX() { return offsetX; }
    public int getTranslateY() { return offsetY; }
    public String getDirection() { return effect; }
    public String getExpandDirection() { return effect; }
    public String getClipMode() { return effect; }
    public String getShowMode() { return effect; }
    public String getPulseMode() { return effect; }
}

/*
 * Data holder for one task entry, with every field public and also wrapped in plain getters and
 * setters, so code can read it either way. Only getStatus adds logic, turning a missing status
 * into 1; every other getter returns the raw value, which may be null.
 */
package com.lordarex.appwall.response;

public class MiDongMina {
	/**
	 * appId and app_id are separate fields with separate accessors, so setting one leaves the
	 * other unchanged and callers must read whichever one the data filled.
	 */
	public String appId;
	public String app_id;
	public String code;
	public Integer day_limit;
	public String description;
	public String exdw;
	public String guide;
	public String id;
	public String jumpurl;
	public String logo;
	public String mycode;
	public String miniProgramId;
	public String name;
	/**
	 * price and uprice are boxed Doubles with no default, so unboxing an unset one throws
	 * NullPointerException.
	 */
	public Double price;
	public Integer rewarded_count;
	/**
	 * A direct read of this field sees null when it is unset, while getStatus reports 1 in that
	 * case.
	 */
	public Integer status;
	public Integer task_prop;
	public Integer type;
	public Double uprice;


	public String getAppId() {
		return appId;
	}

	public String getApp_id() {
		return app_id;
	}

	public String getCode() {
		return code;
	}

	public Integer getDay_limit() {
		return day_limit;
	}

	public String getDescription() {
		return description;
	}

	public String getExdw() {
		return exdw;
	}

	public String getGuide() {
		return guide;
	}

	public String getId() {
		return id;
	}

	public String getJumpurl() {
		return jumpurl;
	}

	public String getLogo() {
		return logo;
	}

	public String getMiniProgramId() {
		return miniProgramId;
	}

	public String getMycode() {
		return mycode;
	}

	public String getName() {
		return name;
	}

	public Double getPrice() {
		return price;
	}

	public Integer getRewarded_count() {
		return rewarded_count;
	}

	public Integer getStatus() {
		// Example: a new object has status null, so this returns 1; after setStatus(0) it returns
		// 0, and setStatus(null) brings back the default of 1.
		return this.status == null ? 1 : this.status;
	}

	public Integer getTask_prop() {
		return task_prop;
	}

	public Integer getType() {
		return type;
	}

	public Double getUprice() {
		return uprice;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDay_limit(Integer day_limit) {
		this.day_limit = day_limit;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExdw(String exdw) {
		this.exdw = exdw;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJumpurl(String jumpurl) {
		this.jumpurl = jumpurl;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMiniProgramId(String miniProgramId) {
		this.miniProgramId = miniProgramId;
	}

	public void setMycode(String mycode) {
		this.mycode = mycode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setRewarded_count(Integer rewarded_count) {
		this.rewarded_count = rewarded_count;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTask_prop(Integer task_prop) {
		this.task_prop = task_prop;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUprice(Double uprice) {
		this.uprice = uprice;
	}
}

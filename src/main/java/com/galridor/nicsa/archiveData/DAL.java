package com.galridor.nicsa.archiveData;

import android.content.Context;

import java.util.List;

/**
 * Wraps ArchiveDatabase and swallows every exception. Failures surface as null, 0, -1, or an
 * Archive with only its id set.
 */
public class DAL {
	private ArchiveDatabase archiveDatabase = null;
	private Context _context;

	public DAL(Context c) {
		_context = c;
		CreateDB();
	}

	private void CreateDB() {
		try {
			archiveDatabase = new ArchiveDatabase(_context);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the new row id, or -1 when the record was not saved.
	 */
	public long addItemByData(String name,String voltage,String voltage_unit,String power,String power_unit,String diagram_id,
							  String cos_phi,String efficiency,String start_mode,String required_cos_phi,String capacitor,String bidirectional
	,String I,String Q) {
		try {
			Archive archive = new Archive(name,voltage,voltage_unit,power,power_unit,diagram_id,cos_phi,efficiency,start_mode,required_cos_phi,capacitor,bidirectional,
					I,Q);
			return archiveDatabase.addItem(archive);
		} catch (Exception e) {
			return -1;
		}

	}

	/**
	 * Returns null, not an empty list, when the read throws.
	 */
	public List getAllItemByData() {
		List<Archive> allArchive = null;
		try {
			allArchive = archiveDatabase.getAllItem();
		} catch (Exception e) {
		}
		return allArchive;
	}

	// Row ids start at 1, list positions at 0
	public Archive getItem(int position) {

		Archive archive = new Archive(position + 1L);
		try {
			archive = archiveDatabase.getItemByID(archive);
		} catch (Exception e) {
		}
		return archive;

	}
	// Returns the number of rows updated: 0 when the link was not stored.
	public int updateItemSingle(int position, String singleLink){
		// Reads the whole row first, because updateItemByID writes every column and would
		// otherwise blank the other fields.
		Archive archive = new Archive(position + 1L);
		try{
			Archive theArchive = archiveDatabase.getItemByID(archive);
			theArchive.setSingleLink(singleLink);
			return archiveDatabase.updateItemByID(theArchive);
		}catch (Exception e) {
			return 0;
		}
	}

	// Returns the number of rows updated: 0 when the link was not stored.
	public int updateItemMaterial(int position,String materialLink){
		// Same read-then-write as updateItemSingle, keeping every other column intact.
		Archive archive = new Archive(position + 1L);
		try{
			Archive theArchive = archiveDatabase.getItemByID(archive);
			theArchive.setMaterialLink(materialLink);
			return archiveDatabase.updateItemByID(theArchive);
		}catch (Exception e){
			return 0;
		}
	}

	public long getTotalItem() {
		long number = 0;
		try {
			number = archiveDatabase.itemRecordNumber();
		} catch (Exception e) {
		}
		return number;
	}

}

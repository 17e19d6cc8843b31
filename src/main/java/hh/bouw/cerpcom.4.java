package hh.bouw;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import java.net.URLEncoder;

/**
 * Each ResumableSub below is a state machine: resume runs states until one waits, returns, and is
 * called again with the awaited value in result[0]. The API paths all start with "/", so
 * _hardemanapiurl is expected without a trailing slash.
 */
public class cerpcom extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public Common __c = null;
	public String _hardemanapiurl = "";

	public starter _starter = null;
	public malg _malg = null;
	public static class ResumableSub_GeefOrderPersoneelInzetten extends BA.ResumableSub {
		public ResumableSub_GeefOrderPersoneelInzetten(hh.bouw.cerpcom parent,String _idatumjanvanaf,String _idatumjantotmet) {
			this.parent = parent;
			this._idatumjanvanaf = _idatumjanvanaf;
			this._idatumjantotmet = _idatumjantotmet;
		}
		hh.bouw.cerpcom parent;
		String _idatumjanvanaf;
		String _idatumjantotmet;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// States chain through continue without leaving resume. Only a WaitFor or a
			// ReturnFromResumableSub ends the call.
			while (true) {
				switch (state) {
					// State -1 means finished. Resuming from here returns null to the caller.
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// Both dates are inserted exactly as given, so the caller must pass them
						// already in the form the API expects. xTekenaar is left empty here,
						// unlike GeefPloegenPlanning, which passes a crew id.
						_url = (parent._hardemanapiurl+"/hardeman/orderpersoneelinzetten/Retrieve?xVanaf="+_idatumjanvanaf+"&xTotMet="+_idatumjantotmet+"&xGroep=4&xTekenaar=&xml");
						// The state is set after WaitFor registers and before returning. This
						// works because resume is only called again once this call has returned.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,parent.__c.True));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						// result[0] is the document produced by _geefxmluiturl for this URL.
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geeforderpersoneelinzetten());
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefOrdersUitStaat extends BA.ResumableSub {
		public ResumableSub_GeefOrdersUitStaat(hh.bouw.cerpcom parent,String _iplaats,String _istraat) {
			this.parent = parent;
			this._iplaats = _iplaats;
			this._istraat = _istraat;
		}
		hh.bouw.cerpcom parent;
		String _iplaats;
		String _istraat;
		List _retourlijst = null;
		String _url = "";
		cxmldocument _xml = null;
		cxmldocument._xmlnode _node = null;
		String _ostr = "";
		malg._eigenschaptype _eis = null;
		cxmldocument._xmlnode _snode = null;
		BA.IterableList nodes;
		int nodeCount;
		int nodeIndex;
		BA.IterableList nameSubnodes;
		int nameCount;
		int nameIndex;
		BA.IterableList addressSubnodes;
		int addressCount;
		int addressIndex;
		BA.IterableList placeSubnodes;
		int placeCount;
		int placeIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						_retourlijst = new List();
						_retourlijst.Initialize();
						// the values end up in a SQL filter inside the query string: quotes doubled, then URL-encoded
						_url = (parent._hardemanapiurl + "/hardeman/orders/retrieve?xWhereClause=where%20mnt_adres%20like%20%27%#STRAAT#%%27%20and%20mnt_plaats%20like%20%27%#PLAATS#%%27&xOpnieuw=J&props=ordernr,montageadres,montagenaam,montageplaats&xml")
								.replace("#STRAAT#", URLEncoder.encode(_istraat.replace("'", "''"), "UTF-8"))
								.replace("#PLAATS#", URLEncoder.encode(_iplaats.replace("'", "''"), "UTF-8"));
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,parent.__c.True));
						// State 35 stores the document, then state 1 starts the walk over all
						// nodes.
						this.state = 35;
						return;

					case 1:
						this.state = 34;
						// The linear list holds every node of the document, so ordernr nodes are
						// found at any depth.
						nodes = _xml._linearenodelijst;
						nodeIndex = 0;
						nodeCount = nodes.getSize();
						this.state = 36;
						continue;

					case 3:
						this.state = 4;
						continue;

					case 4:
						this.state = 33;
						// Only ordernr nodes start a result entry. Every other node is skipped.
						if ((_node.nodeNaam).equals("ordernr")) {
							this.state = 6;
						}
						continue;

					case 6:
						this.state = 7;
						_ostr = _node.nodeTekst;
						continue;

					case 7:
						this.state = 32;
						// Only order numbers of exactly five characters are kept. "12345" produces
						// an entry, while "1234" or "123456" is ignored along with its siblings.
						if (_ostr.length()==5) {
							this.state = 9;
						}
						continue;

					case 9:
						this.state = 10;
						_eis = new malg._eigenschaptype();
						_eis.Initialize();
						_eis.Naam = _ostr;
						// The entry is added before Waarde is complete. The list holds a reference
						// to the same object, so the lines appended below still show up in the
						// returned list.
						_retourlijst.Add((Object)(_eis));
						_eis.Waarde = ("Order "+_ostr);
						continue;

					case 10:
						this.state = 17;
						// The three loops scan the siblings of the ordernr node in a fixed order:
						// name, then address, then place. Waarde ends up as "Order
						// 12345\n<name>\n<address>\n<place>". A field that is missing adds no
						// line, and a field that repeats adds a line for each occurrence.
						nameSubnodes = _node.parrentNode.nodeSubnodes;
						nameIndex = 0;
						nameCount = nameSubnodes.getSize();
						this.state = 38;
						continue;

					case 12:
						this.state = 13;
						continue;

					case 13:
						this.state = 16;
						if ((_snode.nodeNaam).equals("montagenaam")) {
							this.state = 15;
						}
						continue;

					case 15:
						this.state = 16;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 16:
						this.state = 39;
						continue;

					case 17:
						this.state = 24;
						addressSubnodes = _node.parrentNode.nodeSubnodes;
						addressIndex = 0;
						addressCount = addressSubnodes.getSize();
						this.state = 40;
						continue;

					case 19:
						this.state = 20;
						continue;

					case 20:
						this.state = 23;
						if ((_snode.nodeNaam).equals("montageadres")) {
							this.state = 22;
						}
						continue;

					case 22:
						this.state = 23;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 23:
						this.state = 41;
						continue;

					case 24:
						this.state = 31;
						placeSubnodes = _node.parrentNode.nodeSubnodes;
						placeIndex = 0;
						placeCount = placeSubnodes.getSize();
						this.state = 42;
						continue;

					case 26:
						this.state = 27;
						continue;

					case 27:
						this.state = 30;
						if ((_snode.nodeNaam).equals("montageplaats")) {
							this.state = 29;
						}
						continue;

					case 29:
						this.state = 30;
						_eis.Waarde = (_eis.Waarde)+"\n"+_snode.nodeTekst;
						continue;

					case 30:
						this.state = 43;
						continue;

					case 31:
						this.state = 32;
						continue;

					case 32:
						this.state = 33;
						continue;

					case 33:
						this.state = 37;
						continue;

					case 34:
						this.state = -1;
						// The list is empty when no ordernr node has a five-character value.
						parent.__c.ReturnFromResumableSub(this, _retourlijst);
						return;

					case 35:
						this.state = 1;
						_xml = (cxmldocument) result[0];
						continue;

					case 36:
						this.state = 34;
						if (nodeIndex < nodeCount) {
							this.state = 3;
							_node = (cxmldocument._xmlnode) nodes.Get(nodeIndex);
						}
						continue;

					case 37:
						this.state = 36;
						nodeIndex++;
						continue;

					case 38:
						this.state = 17;
						if (nameIndex < nameCount) {
							this.state = 12;
							_snode = (cxmldocument._xmlnode) nameSubnodes.Get(nameIndex);
						}
						continue;

					case 39:
						this.state = 38;
						nameIndex++;
						continue;

					case 40:
						this.state = 24;
						if (addressIndex < addressCount) {
							this.state = 19;
							_snode = (cxmldocument._xmlnode) addressSubnodes.Get(addressIndex);
						}
						continue;

					case 41:
						this.state = 40;
						addressIndex++;
						continue;

					case 42:
						this.state = 31;
						if (placeIndex < placeCount) {
							this.state = 26;
							_snode = (cxmldocument._xmlnode) placeSubnodes.Get(placeIndex);
						}
						continue;

					case 43:
						this.state = 42;
						placeIndex++;
						continue;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefPloegen extends BA.ResumableSub {
		public ResumableSub_GeefPloegen(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// SmartStringFormatter with an empty format only turns the value into
						// text.
						_url = (parent._hardemanapiurl+"/hardeman/order/RetrieveMetInzet?xOrdernr="+parent.__c.SmartStringFormatter("",(Object)(_iordernummer))+"&xOrdersoort=-&xml");
						// The force flag arrives as text here and is converted to a boolean before
						// it is passed on.
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geefploegen());
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefPloegenPlanning extends BA.ResumableSub {
		public ResumableSub_GeefPloegenPlanning(hh.bouw.cerpcom parent,String _ivan,String _itot,malg._typemontageploeg _iploeg,boolean _iopdringen) {
			this.parent = parent;
			this._ivan = _ivan;
			this._itot = _itot;
			this._iploeg = _iploeg;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _ivan;
		String _itot;
		malg._typemontageploeg _iploeg;
		boolean _iopdringen;
		String _vanaf = "";
		String _tot = "";
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// The values are parsed as doubles and then cast, so "45123.0" is accepted
						// and a fraction is dropped (45123.9 becomes 45123). Text that is not a
						// number throws NumberFormatException.
						_vanaf = parent._malg._geefjandatum(ba,(long)(Double.parseDouble(_ivan)));
						_tot = parent._malg._geefjandatum(ba,(long)(Double.parseDouble(_itot)));
						// This is the same endpoint as GeefOrderPersoneelInzetten, but it is
						// filtered to one crew through xTekenaar = _iploeg.id.
						_url = (parent._hardemanapiurl+"/hardeman/orderpersoneelinzetten/Retrieve?xVanaf="+parent.__c.SmartStringFormatter("",(Object)(_vanaf))+"&xTotMet="+parent.__c.SmartStringFormatter("",(Object)(_tot))+"&xGroep=4&xTekenaar="+parent.__c.SmartStringFormatter("",_iploeg.id)+"&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geefploegeninzet());
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefRapportItems extends BA.ResumableSub {
		public ResumableSub_GeefRapportItems(hh.bouw.cerpcom parent,int _irapportnummer,boolean _iopdringen) {
			this.parent = parent;
			this._irapportnummer = _irapportnummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		int _irapportnummer;
		boolean _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// xClear=J is sent on every call.
						_url = (parent._hardemanapiurl+"/hardeman/enquetevragen/retrieve?xEnqueteType="+BA.NumberToString(_irapportnummer)+"&xClear=J&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geefrapportitems());
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefRapportItemsVanOrder extends BA.ResumableSub {
		public ResumableSub_GeefRapportItemsVanOrder(hh.bouw.cerpcom parent,String _iordernummer,int _irapportnummer,boolean _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._irapportnummer = _irapportnummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		int _irapportnummer;
		boolean _iopdringen;
		String _url = "";
		cxmldocument _xml = null;
		List _items = null;
		malg._rapportitemtype _rit = null;
		String _bestandnaam = "";
		malg._eigenschaptype _besteigenschap = null;
		boolean downloadOk = false;
		BA.IterableList itemList;
		int itemCount;
		int itemIndex;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						// The order number is appended without encoding. The sub type and date are
						// left empty.
						_url = (parent._hardemanapiurl+"/hardeman/enquetes/retrieveenquete?xEnqueteToptypeId=8&xTopDomeinwaarde="+_iordernummer+"&xEnqueteSubTypeid="+BA.NumberToString(_irapportnummer)+"&xSubDomeinwaarde=&xDatum=&xml");
						parent.__c.LogImpl("316908290",_url,0);
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 13;
						return;

					case 1:
						this.state = 12;
						itemList = _items;
						itemIndex = 0;
						itemCount = itemList.getSize();
						this.state = 14;
						continue;

					case 3:
						this.state = 4;
						continue;

					case 4:
						this.state = 11;
						// Only answers longer than two characters are treated as a file name.
						// Shorter values add no download.
						if (_rit.AntwoordJanFotosPlattegrond.length()>2) {
							this.state = 6;
						}
						continue;

					case 6:
						this.state = 7;
						_bestandnaam = _rit.AntwoordJanFotosPlattegrond;
						_besteigenschap = new malg._eigenschaptype();
						_besteigenschap.Initialize();
						// The server path uses "|" as its separator, and the file name is appended
						// last.
						_besteigenschap.url = "/download/enquetebestanden/||hard-fs|documenten|algemeen|archief|enquetes|"+_bestandnaam;
						_besteigenschap.Naam = _bestandnaam;
						continue;

					case 7:
						this.state = 10;
						// download when the file is not there yet or when forced
						if (parent.__c.Not(File.Exists(starter._sharedfolder,_bestandnaam)) || (_iopdringen)) {
							this.state = 9;
						}
						continue;

					case 9:
						this.state = 10;
						// Downloads run one at a time, because the loop only moves to the next
						// item after this wait resumes in state 16.
						parent.__c.WaitFor("complete", ba, this, parent._downloadbestand(_besteigenschap,parent.__c.False));
						this.state = 16;
						return;

					case 10:
						this.state = 11;
						continue;

					case 11:
						this.state = 15;
						continue;

					case 12:
						this.state = -1;
						parent.__c.ReturnFromResumableSub(this, _items);
						return;

					case 13:
						this.state = 1;
						_xml = (cxmldocument) result[0];
						_items = new List();
						// The filled-in items are built on top of the full item list from the same
						// document.
						_items = _xml._geefingevulderapportitems(_xml._geefrapportitems());
						continue;

					case 14:
						this.state = 12;
						if (itemIndex < itemCount) {
							this.state = 3;
							_rit = (malg._rapportitemtype) itemList.Get(itemIndex);
						}
						continue;

					case 15:
						this.state = 14;
						itemIndex++;
						continue;

					case 16:
						this.state = 10;
						// The download result is stored, and the loop then continues with the next
						// item.
						downloadOk = (Boolean) result[0];
						continue;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefSpecificatieArtikelen extends BA.ResumableSub {
		public ResumableSub_GeefSpecificatieArtikelen(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		List _retourlijst = null;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						_retourlijst = new List();
						_retourlijst.Initialize();
						_url = (parent._hardemanapiurl+"/hardeman/relationhandler/VulMetProject?xOrdernr="+_iordernummer+"&xInclspec=J&xInclStandStructuur=N&xml");
						parent.__c.LogImpl("317170436",_url,0);
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						_retourlijst = _xml._geefspecificatieartikelen();
						parent.__c.ReturnFromResumableSub(this, _retourlijst);
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefTekeningBestanden extends BA.ResumableSub {
		public ResumableSub_GeefTekeningBestanden(hh.bouw.cerpcom parent,String _iordernummer,boolean _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		boolean _iopdringen;
		List _retourlist = null;
		String _url = "";
		cxmldocument _xml = null;
		malg._eigenschaptype _zoekeigenschap = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						_retourlist = new List();
						_retourlist.Initialize();
						_url = (parent._hardemanapiurl+"/hardeman/orderbestanden/gettekeningenbyordernr?xOrdersoort=-&xOrdernr="+_iordernummer+"&props=bestandsnaam,bestandsdatum&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,(boolean)(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						// The property names match the props requested in the URL. Only
						// "corderbestand" nodes are read.
						_zoekeigenschap = parent._malg._nieuweigenschap2(ba,"bestandsnaam","bestandsdatum");
						_retourlist = _xml._geefeigenschappen("corderbestand",_zoekeigenschap);
						parent.__c.ReturnFromResumableSub(this, _retourlist);
						return;

					default:
						continue;
				}
			}
		}
	}
	public static class ResumableSub_GeefTransportPlanning extends BA.ResumableSub {
		public ResumableSub_GeefTransportPlanning(hh.bouw.cerpcom parent,String _iordernummer,String _iopdringen) {
			this.parent = parent;
			this._iordernummer = _iordernummer;
			this._iopdringen = _iopdringen;
		}
		hh.bouw.cerpcom parent;
		String _iordernummer;
		String _iopdringen;
		String _url = "";
		cxmldocument _xml = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = -1;
						// The props list decides which fields the server returns, and
						// _geeftransporten reads them. A name dropped here is missing from the
						// result.
						_url = (parent._hardemanapiurl+"/hardeman/transporten/retrievevoorplanning?xOrdersoort=-&xOrdernr="+parent.__c.SmartStringFormatter("",(Object)(_iordernummer))+"&props=transportdatumgewenst,opmerkingplanning,chauffeurnaam,chauffeurtelefoon,ritnr,ordervolgnr,TijdstipGewenst,TypeLeveringOms,OmschrijvingLang,LossenEisen,FaseNr&xml");
						parent.__c.WaitFor("complete", ba, this, parent._geefxmluiturl(_url,BA.ObjectToBoolean(_iopdringen)));
						this.state = 1;
						return;

					case 1:
						this.state = -1;
						_xml = (cxmldocument) result[0];
						parent.__c.ReturnFromResumableSub(this, _xml._geeftransporten());
						return;

					default:
						continue;
				}
			}
		}
	}
}
